// Stand-in for Yandex Mobile Ads' NativeAdException (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
