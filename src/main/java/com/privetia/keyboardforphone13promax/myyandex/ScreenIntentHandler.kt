/*
 * Routes banner and interstitial ad requests from an activity to one of two providers, chosen on
 * each call by KeyboardApplication.checkYandexEnable. arrangeBanne hands both containers and a
 * size to BannerYandex or to AllBannerAd. showChangeActionIntent throttles calls through the
 * shared lastMilli timestamp. It then either answers premium users at once through the callback or
 * tries InterstitialYandex or InterChanger.interChanger, and uses InterChanger if the first
 * attempt throws. A throttled call returns without ever invoking removeCallback.
 */
package com.privetia.keyboardforphone13promax.myyandex

import android.app.Activity
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.mymobadall.UInterCallbackACtiosn
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

object ScreenIntentHandler {
    var isSplashInterShown: Boolean = false

    /**
     * elapsedRealtime of the last accepted showChangeActionIntent call; starting at 0 lets the
     * first call through.
     */
    var lastMilli: Long = 0L
    var interLoadMaxLimitReached: Boolean = false

    @JvmStatic
    fun arrangeBanne(
        activity: Activity,
        cardByandex: RelativeLayout,
        admobContr: FrameLayout,
        size: BannerSize? = null,
        isSplashBanner: Boolean = false,
        isCollapsible: Boolean = false
    ) {
        // Any exception from either provider is caught and dropped, so arrangeBanne never throws
        // to its caller.
        try {
            // A null size and the default both end up as BannerSize.AUTO.
            val bannerSize = size ?: BannerSize.AUTO
            if (KeyboardApplication.checkYandexEnable(activity)) {
                BannerYandex.showBannerYandex(
                    activity,
                    cardByandex,
                    admobContr,
                    bannerSize
                )
            } else {
                // Arguments run in a different order than the BannerYandex call: admobContr comes
                // before cardByandex. Only this path uses isSplashBanner and isCollapsible.
                AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(
                    activity,
                    admobContr,
                    cardByandex,
                    bannerSize,
                    isSplashBanner,
                    isCollapsible
                )
            }
        } catch (e: Exception) {

        }
    }

    fun showChangeActionIntent(
        activity: Activity, shouldForceShow: Boolean = false, removeCallback: UInterCallbackACtiosn?
    ) {
        // Ignore calls that come in quicker than 750 ms after the previous one
        if (SystemClock.elapsedRealtime() - lastMilli >= 750) {
            // Set before the premium check, so every accepted call opens a new 750 ms window.
            // Example: calls at 1000 and 1500 ms; the second is dropped (500 < 750), lastMilli
            // stays 1000, and a call at 1750 passes.
            lastMilli = SystemClock.elapsedRealtime()

            if (PreferenceAdvance.isHaveAnyPremium(activity)) {
                removeCallback?.setonChangeImtemntListente("")
            } else {
                if (shouldForceShow)
                    // Done before either provider is called.
                    InterChanger.numberOfUserClick = KeyboardApplication.commonCounting

                try {
                    if (KeyboardApplication.checkYandexEnable(activity)) {
                        InterstitialYandex.moveAtYandxInter(activity, removeCallback)
                    } else if (InterChanger.interChanger != null) {
                        InterChanger.interChanger?.moveAtGoogleInter(
                            activity, callbackACtiosn = removeCallback
                        )
                    } else {
                        // With no Yandex and no interChanger, the callback still fires so the
                        // caller can proceed.
                        removeCallback?.setonChangeImtemntListente("")
                    }
                } catch (_: Exception) {
                    // Reached when the first attempt throws. If this also throws, the catch below
                    // does nothing and does not invoke removeCallback.
                    try {
                        if (InterChanger.interChanger != null) {
                            InterChanger.interChanger?.moveAtGoogleInter(
                                activity, callbackACtiosn = removeCallback
                            )
                        } else {
                            removeCallback?.setonChangeImtemntListente("")
                        }
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }
}
