// Stand-in for Yandex Mobile Ads' NativeAdRequestConfiguration (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads;

public class NativeAdRequestConfiguration {
    private final String adUnitId;
    private final boolean shouldLoadImagesAutomatically;

    private NativeAdRequestConfiguration(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.shouldLoadImagesAutomatically = builder.shouldLoadImagesAutomatically;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean shouldLoadImagesAutomatically() {
        return shouldLoadImagesAutomatically;
    }

    public static final class Builder {
        private final String adUnitId;
        private boolean shouldLoadImagesAutomatically = true;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setShouldLoadImagesAutomatically(boolean value) {
            this.shouldLoadImagesAutomatically = value;
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(this);
        }
    }
}
