// Stand-in for Yandex Mobile Ads' AppOpenAdLoader (com.yandex.android:mobileads is not served here): every load ends in a no-fill error.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class AppOpenAdLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        main.post(() -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequestError.noFill());
        });
    }

    public void cancelLoading() {
        main.removeCallbacksAndMessages(null);
    }
}
