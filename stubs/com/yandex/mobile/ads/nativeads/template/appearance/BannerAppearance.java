// Stand-in for Yandex Mobile Ads' BannerAppearance (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads.template.appearance;

import android.graphics.Color;

public class BannerAppearance {
    private final int borderColor;
    private final int backgroundColor;

    private BannerAppearance(Builder b) {
        this.borderColor = b.borderColor;
        this.backgroundColor = b.backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static final class Builder {
        private int borderColor = Color.TRANSPARENT;
        private int backgroundColor = Color.TRANSPARENT;

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public BannerAppearance build() {
            return new BannerAppearance(this);
        }
    }
}
