// Stand-in for Yandex Mobile Ads' AdRequestConfiguration (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.common;

/**
 * Holds only the ad unit id, unlike the library's configuration, which also carries targeting
 * options.
 */
public class AdRequestConfiguration {
    private final String adUnitId;

    private AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
