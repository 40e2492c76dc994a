/*
 * Loads and shows one Yandex app-open ad, keeping it in companion-object state that every instance
 * and caller shares. fetchYandAppopen starts a request only when no ad is held and none is
 * pending. It also skips the request when there is no ad unit ID, when
 * KeyboardApplication.checkStatusIsNull() is true, or when a premium is owned.
 * showAdIfAvailableYandexOpen shows the held ad on the current activity, or, if none is ready,
 * starts a fetch and calls setOnAopenDismissListener at once so the caller goes on. When the ad is
 * dismissed it is cleared and a new load begins, so each loaded ad is shown at most once. Flags on
 * OpenappViewManager stop shows from overlapping.
 */
package com.privetia.keyboardforphone13promax.myyandex

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.activities.SplashActivity
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * The constructor only stores the application in the shared companion field, so creating an
 * instance changes state for every user of the companion.
 */
class AppopenYandex(myApp: KeyboardApplication?) {
    companion object {
        /**
         * Built once, on the first fetch that gets past the checks, and reused for every later
         * request.
         */
        private var appOpenAdLoader: AppOpenAdLoader? = null
        private var myBoardApp: KeyboardApplication? = null
        /**
         * Non-null means an ad is loaded and ready to show; it is set by the load callback and
         * cleared only on dismissal.
         */
        @JvmField
        var appOpenAd: AppOpenAd? = null
        /**
         * True while a request is pending. Every path that ends a request resets it, otherwise
         * later fetches would return early forever.
         */
        var isLoadingYanOpenad: Boolean = false

        @JvmStatic
        public fun fetchYandAppopen() {
            // Falls back to the global application instance when no instance has been constructed.
            if (myBoardApp == null) {
                myBoardApp = KeyboardApplication.getKeyboardAppInstance()
            }
            // Allows at most one outstanding request and one held ad.
            if (appOpenAd != null || isLoadingYanOpenad) {
                return
            }
            // Set before the checks below, so each early return and the catch block must clear it
            // again.
            isLoadingYanOpenad = true
            try {
                val appopenID = MyUtils.appOpenYandexStaticID
                if (appopenID == null || appopenID.isEmpty() || KeyboardApplication.checkStatusIsNull() ||
                    PreferenceAdvance.isHaveAnyPremium(myBoardApp)
                ) {
                    isLoadingYanOpenad = false
                    return
                }
                if (appOpenAdLoader == null) {
                    appOpenAdLoader = if (myBoardApp != null) AppOpenAdLoader(
                        myBoardApp!!
                    ) else null
                }
                // The listener is set again on every fetch; both callbacks clear the loading flag.
                appOpenAdLoader?.setAdLoadListener(object : AppOpenAdLoadListener {
                    override fun onAdLoaded(appOpenAd: AppOpenAd) {
                        // this@Companion is needed because the callback parameter shadows the
                        // field of the same name.
                        this@Companion.appOpenAd = appOpenAd
                        this@Companion.isLoadingYanOpenad = false

                        KeyboardApplication.putAdsEvent(
                            KeyboardApplication.getKeyboardAppInstance(), "track_ads_request_matched", "AppOpen",
                            "Yandex", KeyboardApplication.getCurrRealActivity()
                        )
                    }

                    override fun onAdFailedToLoad(error: AdRequestError) {
                        this@Companion.isLoadingYanOpenad = false

                        KeyboardApplication.putAdsEvent(
                            KeyboardApplication.getKeyboardAppInstance(),
                            "track_ads_request_failed",
                            "AppOpen",
                            "Yandex",
                            KeyboardApplication.getCurrRealActivity(),
                            null,
                            error.description
                        )
                    }
                })
                appOpenAdLoader?.loadAd(AdRequestConfiguration.Builder(appopenID).build())

                // The request event is logged after loadAd has been called, so it can come after a
                // fast load callback.
                KeyboardApplication.putAdsEvent(
                    KeyboardApplication.getKeyboardAppInstance(),
                    "track_ads_request",
                    "AppOpen",
                    "Yandex",
                    KeyboardApplication.getCurrRealActivity()
                )
            } catch (e: Exception) {
                // Clearing the flag here lets a later call retry after a failure while building or
                // sending the request.
                isLoadingYanOpenad = false
            }
        }

        @JvmStatic
        fun showAdIfAvailableYandexOpen(openappObserverCallback: KeyboardApplication.CallbackAopenDismiss) {
            try {
                // Suppressed show: dontCallApopien is cleared, so only the next call is skipped,
                // and the callback still fires so the caller is not left waiting.
                if (OpenappViewManager.dontCallApopien || OpenappViewManager.showingRewardedAd) {
                    OpenappViewManager.dontCallApopien = false
                    openappObserverCallback.setOnAopenDismissListener()
                    return
                }
                // Already showing: returns without calling the callback, because the running ad's
                // events will call it.
                if (OpenappViewManager.aopoenIdShowibnfg) {
                    return
                }
                if (appOpenAd == null) {
                    // No ad ready yet: start loading and let the caller continue
                    if (OpenappViewManager.beginObjectOpene) {
                        InterChanger.interChanger
                        OpenappViewManager.beginObjectOpene = false
                        fetchYandAppopen()
                        openappObserverCallback.setOnAopenDismissListener()
                    } else {
                        if (KeyboardApplication.isSplshGone) {
                            fetchYandAppopen()
                        }
                        openappObserverCallback.setOnAopenDismissListener()
                    }
                    return
                }
                // Marked as showing before show() is called, so a repeated call made meanwhile
                // returns at the check above.
                OpenappViewManager.aopoenIdShowibnfg = true
                appOpenAd?.setAdEventListener(object : AppOpenAdEventListener {
                    override fun onAdShown() {
                        OpenappViewManager.aopoenIdShowibnfg = true
                        try {
                            SplashActivity.instancespals?.handledRemove()
                        } catch (_: Exception) {
                        }
                    }

                    // The ad is kept here, because appOpenAd is not cleared, so a later call may
                    // try to show it again.
                    override fun onAdFailedToShow(e: AdError) {
                        OpenappViewManager.aopoenIdShowibnfg = false
                        openappObserverCallback.setOnAopenDismissListener()
                    }

                    override fun onAdDismissed() {
                        // appOpenAd must be null before fetchYandAppopen runs, or the fetch would
                        // return early at its first guard.
                        appOpenAd?.setAdEventListener(null)
                        appOpenAd = null
                        OpenappViewManager.aopoenIdShowibnfg = false
                        openappObserverCallback.setOnAopenDismissListener()
                        fetchYandAppopen()
                    }

                    override fun onAdClicked() {

                        KeyboardApplication.putAdsEvent(
                            KeyboardApplication.getKeyboardAppInstance(), "track_ads_click", "AppOpen",
                            "Yandex", KeyboardApplication.getCurrRealActivity()
                        )
                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {
                        KeyboardApplication.putAdsEvent(
                            KeyboardApplication.getKeyboardAppInstance(), "track_ads_impression", "AppOpen",
                            "Yandex", KeyboardApplication.getCurrRealActivity()
                        )
                    }
                })
                // With no current activity, the showing flag is rolled back and the caller is
                // released without showing.
                val activity = OpenappViewManager.getCurrentActivity()
                if (activity != null && appOpenAd != null) {
                    appOpenAd?.show(activity)
                } else {
                    OpenappViewManager.aopoenIdShowibnfg = false
                    openappObserverCallback.setOnAopenDismissListener()
                }
            } catch (_: Exception) {
            }
        }
    }

    init {
        myBoardApp = myApp
    }
}
