/*
 * Loads and shows one AdMob app-open ad kept in companion fields, so every instance and every Java
 * caller share the same ad, loading flag and load time. loadOpenapp requests an ad only when none
 * is loading or still valid and no setting rules ads out. showIfActioned then either skips, hands
 * over to AppopenYandex, reloads, or shows the ad over the current activity. A shown ad reports
 * back to its caller's callback when it is dismissed or fails, and then starts a new load.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.os.SystemClock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.myyandex.AppopenYandex
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

/**
 * Holds at most one AdMob app-open ad in companion state, shared by all instances, together with the
 * flags the splash, the interstitial flows and the Yandex app-open ad read; the constructor only
 * records the application.
 */
class OpenappViewManager(myApp: KeyboardApplication?) {
    companion object {
        /** An app-open ad older than this is no longer shown. */
        private const val AD_VALIDITY_MS = 4 * 60 * 60 * 1000L

        /**
         * Set by the constructor, or lazily from getKeyboardAppInstance on the first load.
         */
        private var myBoardApp: KeyboardApplication? = null
        private var appOpenAd: AppOpenAd? = null
        /**
         * Set just before a request and cleared by both load callbacks and by a thrown exception,
         * so only one request is pending at a time.
         */
        private var isLoadingAd: Boolean = false
        /**
         * Taken from elapsedRealtime, which keeps counting through deep sleep, so the 4-hour age
         * check still holds after the device sleeps.
         */
        private var loadTime: Long = 0L

        /** The activity most recently created, started or resumed, as KeyboardApplication records it. */
        @JvmField
        var currentScreens: Activity? = null

        /** Set by screens that leave the app on purpose (permissions, pickers); skips the next app-open ad once. */
        @JvmField
        var dontCallApopien: Boolean = false

        /** True while an app-open ad (AdMob or Yandex) is on screen. */
        @JvmField
        var aopoenIdShowibnfg: Boolean = false

        /**
         * When set, the next showIfActioned call that finds no usable ad clears it and starts a
         * load, even before the splash is gone.
         */
        @JvmField
        var beginObjectOpene: Boolean = false

        /**
         * showIfActioned skips the app-open ad while this is true.
         */
        val showingRewardedAd: Boolean
            get() = RewardedAdManager.showingRewardedAd

        @JvmStatic
        fun setBeginObjectOpene(value: Boolean) {
            beginObjectOpene = value
        }

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentScreens

        @JvmStatic
        fun isAdAvailable(): Boolean =
            appOpenAd != null && SystemClock.elapsedRealtime() - loadTime < AD_VALIDITY_MS

        @JvmStatic
        fun loadOpenapp() {
            if (myBoardApp == null) {
                myBoardApp = KeyboardApplication.getKeyboardAppInstance()
            }
            val app = myBoardApp ?: return
            // Returns while a request is pending or a valid ad is held. An expired ad does not
            // block a new load.
            if (isLoadingAd || isAdAvailable()) return
            try {
                val appopenID = MyUtils.appopenAdmob2StaticID
                // No request is made without a unit ID, when checkStatusIsNull is true, when the
                // Yandex path is enabled, or when the user has any premium.
                if (appopenID.isNullOrEmpty() || KeyboardApplication.checkStatusIsNull() ||
                    KeyboardApplication.checkYandexEnable(app) || PreferenceAdvance.isHaveAnyPremium(app)
                ) {
                    return
                }
                // Set only after every check has passed, so an early return never leaves the flag
                // on.
                isLoadingAd = true
                KeyboardApplication.putAdsEvent(
                    app, "track_ads_request", "AppOpen", "Admob", KeyboardApplication.getCurrRealActivity()
                )
                AppOpenAd.load(app, appopenID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        isLoadingAd = false
                        appOpenAd = ad
                        loadTime = SystemClock.elapsedRealtime()
                        KeyboardApplication.putAdsEvent(
                            app, "track_ads_request_matched", "AppOpen", "Admob", KeyboardApplication.getCurrRealActivity()
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingAd = false
                        appOpenAd = null
                        KeyboardApplication.putAdsEvent(
                            app, "track_ads_request_failed", "AppOpen", "Admob",
                            KeyboardApplication.getCurrRealActivity(), null, loadAdError.message
                        )
                    }
                })
            } catch (e: Exception) {
                // Clears the flag if building or sending the request throws, so a later call can
                // retry.
                isLoadingAd = false
            }
        }

        /**
         * Shows the app-open ad over the current activity when one is ready; the callback runs once the ad is
         * dismissed or could not be shown, and at once when no ad is shown.
         */
        @JvmStatic
        fun showIfActioned(openappObserverCallback: KeyboardApplication.CallbackAopenDismiss) {
            try {
                // A one-shot skip: clearing dontCallApopien here skips only this call, and the
                // caller still gets its callback.
                if (dontCallApopien || showingRewardedAd) {
                    dontCallApopien = false
                    openappObserverCallback.setOnAopenDismissListener()
                    return
                }
                // A call made while an ad is up returns without calling its own callback.
                if (aopoenIdShowibnfg) {
                    return
                }
                val app = myBoardApp ?: KeyboardApplication.getKeyboardAppInstance()
                if (app != null && KeyboardApplication.checkYandexEnable(app)) {
                    AppopenYandex.showAdIfAvailableYandexOpen(openappObserverCallback)
                    return
                }
                val ad = appOpenAd
                if (ad == null || !isAdAvailable()) {
                    appOpenAd = null
                    // A reload happens here only if beginObjectOpene is set (and then cleared) or
                    // the splash is gone. Otherwise the call just reports back.
                    if (beginObjectOpene) {
                        beginObjectOpene = false
                        loadOpenapp()
                    } else if (KeyboardApplication.isSplshGone) {
                        loadOpenapp()
                    }
                    openappObserverCallback.setOnAopenDismissListener()
                    return
                }
                // With no recorded activity, the ad is kept for a later call.
                val activity = getCurrentActivity()
                if (activity == null) {
                    openappObserverCallback.setOnAopenDismissListener()
                    return
                }
                // Set before show, so calls that arrive while the ad opens stop at the check
                // above.
                aopoenIdShowibnfg = true
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        aopoenIdShowibnfg = true
                        KeyboardApplication.putAdsEvent(
                            activity, "track_ads_impression", "AppOpen", "Admob", KeyboardApplication.getCurrRealActivity()
                        )
                    }

                    // Failing to show and dismissal end the same way: the single-use ad is
                    // dropped, the flag is cleared, the caller is told, and a new load starts.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        aopoenIdShowibnfg = false
                        openappObserverCallback.setOnAopenDismissListener()
                        loadOpenapp()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        aopoenIdShowibnfg = false
                        openappObserverCallback.setOnAopenDismissListener()
                        loadOpenapp()
                    }

                    override fun onAdClicked() {
                        KeyboardApplication.putAdsEvent(
                            activity, "track_ads_click", "AppOpen", "Admob", KeyboardApplication.getCurrRealActivity()
                        )
                    }
                }
                ad.show(activity)
            } catch (_: Exception) {
            }
        }
    }

    init {
        myBoardApp = myApp
    }
}
