/*
 * Loads one AdMob interstitial for the splash screen into the shared field interstitiabeginer and
 * reports request, fill, failure, impression and click events through
 * KeyboardApplication.putAdsEvent. A load starts only after every guard passes: the InterChanger
 * connectivity check, no premium, Yandex disabled, a status check, no load in flight and no ad
 * already cached. The isaLoadingInter flag and the cached ad together keep at most one request
 * outstanding, and the load callbacks reset them. Nothing here calls show. When the ad closes or
 * fails to show, the cached ad is cleared, InterChanger.intentShowing is reset, and the one-shot
 * uInterCallbackACtiosn listener is fired with an empty string and dropped.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.text.TextUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance

/**
 * Because this is a Kotlin object, its fields are process-wide, so every activity that calls the
 * loader shares one cached ad and one set of flags.
 */
object BeginBoardInter {
    @JvmField
    var interstitiabeginer: InterstitialAd? = null
    /**
     * True only while a request is in flight, from just before InterstitialAd.load until
     * onAdLoaded or onAdFailedToLoad runs.
     */
    internal var isaLoadingInter = false
    /**
     * Listener for a single display of the ad: it is invoked with an empty string after the ad
     * closes or fails to show, then set to null.
     */
    var uInterCallbackACtiosn: UInterCallbackACtiosn? = null

    fun loadIntesplashbeginer(activity: Activity) {
        if (!InterChanger.isShowuinConnectivity(activity)) return
        if (PreferenceAdvance.isHaveAnyPremium(activity)) return
        if (KeyboardApplication.checkYandexEnable(activity)) return
        if (KeyboardApplication.checkStatusIsNull()) return
        // These two guards keep at most one request outstanding and one ad cached; for example, a
        // second call made while a load is running returns here.
        if (isaLoadingInter) return
        if (interstitiabeginer != null) return
        try {
            val adID = MyUtils.splash_interstitialID
            // Only a non-empty ID sends a request; otherwise the else branch clears the cached ad
            // and the loading flag.
            if (adID != null && !TextUtils.isEmpty(adID)) {
                KeyboardApplication.putAdsEvent(
                    activity,
                    "track_ads_request",
                    "Interstitial",
                    "Admob",
                    KeyboardApplication.currRealActivity,
                    "SplashInterstitial", null
                )
                // Set before the asynchronous load so that calls arriving before either callback
                // stop at the isaLoadingInter guard.
                isaLoadingInter = true
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    adID,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // Resetting both fields lets the next call to loadIntesplashbeginer
                            // retry, and the error message goes out as the last event argument.
                            interstitiabeginer = null
                            isaLoadingInter = false
                            val errorMessage = loadAdError.message
                            KeyboardApplication.putAdsEvent(
                                activity,
                                "track_ads_request_failed",
                                "Interstitial",
                                "Admob",
                                KeyboardApplication.currRealActivity,
                                "SplashInterstitial",
                                errorMessage
                            )
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            isaLoadingInter = false
                            interstitiabeginer = interstitialAd
                            KeyboardApplication.putAdsEvent(
                                activity,
                                "track_ads_request_matched",
                                "Interstitial",
                                "Admob",
                                KeyboardApplication.currRealActivity,
                                "SplashInterstitial", null
                            )
                            // The content callback is attached to this ad instance as soon as it
                            // loads, so it is in place before any code shows the ad.
                            interstitialAd.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        interstitiabeginer = null
                                        InterChanger.intentShowing = false

                                        // Calling the listener and then nulling it makes it fire
                                        // once per display; the show-failure branch below does the
                                        // same, so the waiting caller continues either way.
                                        if (uInterCallbackACtiosn != null) {
                                            uInterCallbackACtiosn?.setonChangeImtemntListente("")
                                            uInterCallbackACtiosn = null
                                        }
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        interstitiabeginer = null
                                        InterChanger.intentShowing = false
                                        if (uInterCallbackACtiosn != null) {
                                            uInterCallbackACtiosn?.setonChangeImtemntListente("")
                                            uInterCallbackACtiosn = null
                                        }
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        // Records that the splash interstitial has appeared and
                                        // marks a full-screen ad as showing until dismissal or a
                                        // show failure clears the flag.
                                        ScreenIntentHandler.isSplashInterShown = true
                                        InterChanger.intentShowing = true
                                        KeyboardApplication.putAdsEvent(
                                            activity,
                                            "track_ads_impression",
                                            "Interstitial",
                                            "Admob",
                                            KeyboardApplication.currRealActivity,
                                            "SplashInterstitial", null
                                        )
                                    }

                                    override fun onAdClicked() {
                                        super.onAdClicked()
                                        KeyboardApplication.putAdsEvent(
                                            activity,
                                            "track_ads_click",
                                            "Interstitial",
                                            "Admob",
                                            KeyboardApplication.currRealActivity,
                                            "SplashInterstitial", null
                                        )
                                    }
                                }
                        }
                    })
            } else {
                interstitiabeginer = null
                isaLoadingInter = false
            }
        } catch (e: Exception) {
        }
    }
}
