// Stand-in for Yandex Mobile Ads' NativeAd (com.yandex.android:mobileads is not served here): never delivered, since every native load ends in a no-fill error.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;

    void setNativeAdEventListener(NativeAdEventListener listener);
}
