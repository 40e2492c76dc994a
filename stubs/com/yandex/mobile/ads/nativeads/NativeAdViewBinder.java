// Stand-in for Yandex Mobile Ads' NativeAdViewBinder (com.yandex.android:mobileads is not served here): the asset views of a NativeAdView.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdViewBinder {
    private final NativeAdView nativeAdView;
    private final Map<String, View> assetViews;

    private NativeAdViewBinder(Builder builder) {
        this.nativeAdView = builder.nativeAdView;
        this.assetViews = new HashMap<>(builder.assetViews);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /** The view bound to an asset ("age", "title", "media" ...), or null. */
    public View getAssetView(String asset) {
        return assetViews.get(asset);
    }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private final Map<String, View> assetViews = new HashMap<>();

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setAgeView(TextView view) {
            assetViews.put("age", view);
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            assetViews.put("callToAction", view);
            return this;
        }

        public Builder setDomainView(TextView view) {
            assetViews.put("domain", view);
            return this;
        }

        public Builder setFaviconView(ImageView view) {
            assetViews.put("favicon", view);
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            assetViews.put("feedback", view);
            return this;
        }

        public Builder setIconView(ImageView view) {
            assetViews.put("icon", view);
            return this;
        }

        public Builder setMediaView(MediaView view) {
            assetViews.put("media", view);
            return this;
        }

        public Builder setPriceView(TextView view) {
            assetViews.put("price", view);
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            assetViews.put("sponsored", view);
            return this;
        }

        public Builder setTitleView(TextView view) {
            assetViews.put("title", view);
            return this;
        }

        public Builder setWarningView(TextView view) {
            assetViews.put("warning", view);
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
