// Stand-in for Yandex Mobile Ads' ImageAppearance (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads.template.appearance;

import com.yandex.mobile.ads.nativeads.template.SizeConstraint;

public class ImageAppearance {
    private final SizeConstraint widthConstraint;

    private ImageAppearance(Builder b) {
        this.widthConstraint = b.widthConstraint;
    }

    public SizeConstraint getWidthConstraint() {
        return widthConstraint;
    }

    public static final class Builder {
        private SizeConstraint widthConstraint;

        public Builder setWidthConstraint(SizeConstraint widthConstraint) {
            this.widthConstraint = widthConstraint;
            return this;
        }

        public ImageAppearance build() {
            return new ImageAppearance(this);
        }
    }
}
