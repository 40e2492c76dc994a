// Stand-in for Yandex Mobile Ads' AdRequest (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.common;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
