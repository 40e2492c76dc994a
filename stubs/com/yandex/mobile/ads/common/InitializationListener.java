// Stand-in for Yandex Mobile Ads' InitializationListener (com.yandex.android:mobileads is not served here).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
