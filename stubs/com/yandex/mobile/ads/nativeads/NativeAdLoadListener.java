// Stand-in for Yandex Mobile Ads' NativeAdLoadListener (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(AdRequestError error);
}
