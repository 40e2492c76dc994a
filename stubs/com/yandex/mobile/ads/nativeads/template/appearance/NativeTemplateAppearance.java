// Stand-in for Yandex Mobile Ads' NativeTemplateAppearance (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads.template.appearance;

public class NativeTemplateAppearance {
    private final BannerAppearance bannerAppearance;
    private final ButtonAppearance callToActionAppearance;
    private final ImageAppearance imageAppearance;
    private final TextAppearance domainAppearance;
    private final TextAppearance ageAppearance;
    private final TextAppearance bodyAppearance;
    private final TextAppearance titleAppearance;

    private NativeTemplateAppearance(Builder b) {
        this.bannerAppearance = b.bannerAppearance;
        this.callToActionAppearance = b.callToActionAppearance;
        this.imageAppearance = b.imageAppearance;
        this.domainAppearance = b.domainAppearance;
        this.ageAppearance = b.ageAppearance;
        this.bodyAppearance = b.bodyAppearance;
        this.titleAppearance = b.titleAppearance;
    }

    public BannerAppearance getBannerAppearance() {
        return bannerAppearance;
    }

    public ButtonAppearance getCallToActionAppearance() {
        return callToActionAppearance;
    }

    public ImageAppearance getImageAppearance() {
        return imageAppearance;
    }

    public TextAppearance getDomainAppearance() {
        return domainAppearance;
    }

    public TextAppearance getAgeAppearance() {
        return ageAppearance;
    }

    public TextAppearance getBodyAppearance() {
        return bodyAppearance;
    }

    public TextAppearance getTitleAppearance() {
        return titleAppearance;
    }

    public static final class Builder {
        private BannerAppearance bannerAppearance;
        private ButtonAppearance callToActionAppearance;
        private ImageAppearance imageAppearance;
        private TextAppearance domainAppearance;
        private TextAppearance ageAppearance;
        private TextAppearance bodyAppearance;
        private TextAppearance titleAppearance;

        public Builder withBannerAppearance(BannerAppearance appearance) {
            this.bannerAppearance = appearance;
            return this;
        }

        public Builder withCallToActionAppearance(ButtonAppearance appearance) {
            this.callToActionAppearance = appearance;
            return this;
        }

        public Builder withImageAppearance(ImageAppearance appearance) {
            this.imageAppearance = appearance;
            return this;
        }

        public Builder withDomainAppearance(TextAppearance appearance) {
            this.domainAppearance = appearance;
            return this;
        }

        public Builder withAgeAppearance(TextAppearance appearance) {
            this.ageAppearance = appearance;
            return this;
        }

        public Builder withBodyAppearance(TextAppearance appearance) {
            this.bodyAppearance = appearance;
            return this;
        }

        public Builder withTitleAppearance(TextAppearance appearance) {
            this.titleAppearance = appearance;
            return this;
        }

        public NativeTemplateAppearance build() {
            return new NativeTemplateAppearance(this);
        }
    }
}
