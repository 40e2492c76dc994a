/*
 * Decides, each time a caller routes a user action through moveAtGoogleInter, whether to show a
 * full-screen interstitial before the caller continues, and keeps one Google Mobile Ads
 * InterstitialAd preloaded. moveAtGoogleInter checks ad availability, consent and a click counter,
 * then initNextLevel shows an ad that is already loaded, either from BeginBoardInter or from
 * interstitialAd. If none is loaded, it starts a load, shows a loading dialog and waits up to five
 * seconds, ending with InterstitialYandex as a fallback. The loaded ad, the loading flag, the
 * counter and the pending caller callback all live in companion fields shared by every instance.
 * On each path shown here, the callback is reported with an empty string and then set to null.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.myyandex.InterstitialYandex
import com.privetia.keyboardforphone13promax.myyandex.ScreenIntentHandler
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.privetia.keyboardforphone13promax.utlisCommon.TimerCustom

class InterChanger {
    /**
     * Loading dialog built by showPopo and dismissed by customGone; each showPopo call replaces it
     * with a new Dialog.
     */
    var popupCustom: Dialog? = null
    /**
     * Timer for the current wait for an ad; it is paused and cancelled before a new one is
     * created, when an ad is shown early, and when a load fails while the dialog is up.
     */
    var timerCustom: TimerCustom? = null
    /**
     * Checks ad sources in a fixed order: the BeginBoardInter ad first, then the preloaded
     * interstitialAd, and otherwise it waits for a load. On the BeginBoardInter path the pending
     * callback is copied into BeginBoardInter.uInterCallbackACtiosn before show, and this class
     * does not report it itself.
     */
    private fun initNextLevel(activity: Activity) {
        if (BeginBoardInter.interstitiabeginer != null) {
            BeginBoardInter.uInterCallbackACtiosn = uInterCallbackACtiosn
            intentShowing = true
            ScreenIntentHandler.isSplashInterShown = true
            if (BeginBoardInter.interstitiabeginer != null) {
                BeginBoardInter.interstitiabeginer!!.show(activity)
            }
            return
        } else if (interstitialAd != null) {
            intentShowing = true
            if (interstitialAd != null) {
                interstitialAd!!.show(activity)
            }
            return

        } else {
            // Stops any earlier wait so its ticks cannot also call show; errors from pause or
            // cancel are ignored.
            try {
                if (timerCustom != null) {
                    timerCustom!!.pause()
                    timerCustom!!.cancel()
                }
            } catch (ex: Exception) {
            }

            // When offline, the caller is released at once and the counter is set to
            // commonCounting, so the next moveAtGoogleInter call passes the counter check and
            // tries again. For example, with commonCounting 3 the counter becomes 3, and the next
            // call goes straight to initNextLevel.
            if (!isShowuinConnectivity(activity)) {
                if (uInterCallbackACtiosn != null) {
                    uInterCallbackACtiosn!!.setonChangeImtemntListente("")
                    uInterCallbackACtiosn = null
                }
                numberOfUserClick = KeyboardApplication.commonCounting
                return
            }

            // loadKeyboarInterAd itself returns early if a load is already running. The
            // InterstitialYandex fetch is only requested once an AdMob load has failed, because
            // canGoogleInterFail is set in onAdFailedToLoad and never cleared in this class.
            if (interstitialAd == null) {
                loadKeyboarInterAd(activity)
            }
            if (InterstitialYandex.interstitialYandexAd == null && canGoogleInterFail) {
                InterstitialYandex.fetchInterYandex(activity)
            }
            // The dialog is shown before the timer starts so that it covers the whole wait.
            showPopo(activity)
            // Waits up to 5 seconds for an ad to load while the loading dialog is shown
            timerCustom = object : TimerCustom(5_000L, 1_000L, true) {
                override fun onTick(millisUntilFinished: Long) {
                    ScreenIntentHandler.lastMilli = SystemClock.elapsedRealtime()
                    // While OpenappViewManager.aopoenIdShowibnfg is true or no AdMob ad has
                    // arrived, a tick does nothing. The first tick after a load completes stops
                    // the timer, dismisses the dialog and shows the ad, so the user does not wait
                    // the full five seconds.
                    if ((OpenappViewManager.aopoenIdShowibnfg || interstitialAd == null)) {
                        return
                    }
                    try {
                        if (timerCustom != null) {
                            timerCustom!!.pause()
                            timerCustom!!.cancel()
                        }
                    } catch (ex: Exception) {
                    }
                    customGone()
                    intentShowing = true
                    if (interstitialAd != null) {
                        interstitialAd!!.show(activity)
                    }
                }

                // At the end of the wait the dialog is always dismissed. The AdMob ad is shown if
                // it arrived. Otherwise the InterstitialYandex ad is shown when it is enabled,
                // loaded and has a non-empty ID, and the pending callback is handed to
                // InterstitialYandex.onPageRemoveCallback.
                override fun onFinish() {
                    ScreenIntentHandler.lastMilli = SystemClock.elapsedRealtime()
                    customGone()
                    if (interstitialAd != null) {
                        intentShowing = true
                        if (interstitialAd != null) {
                            interstitialAd!!.show(activity)
                        }
                    } else if (KeyboardApplication.checkYandexEnable(activity) && InterstitialYandex.interstitialYandexAd != null && !MyUtils.interYandexStaticID.isNullOrEmpty()) {
                        intentShowing = true
                        InterstitialYandex.onPageRemoveCallback = uInterCallbackACtiosn
                        if (InterstitialYandex.interstitialYandexAd != null) {
                            InterstitialYandex.interstitialYandexAd!!.show(activity)
                        }
                    } else {
                        // No ad could be shown, so the counter is primed for an immediate retry on
                        // the next call and the caller is released.
                        numberOfUserClick = KeyboardApplication.commonCounting
                        if (uInterCallbackACtiosn != null) {
                            if (uInterCallbackACtiosn != null) {
                                uInterCallbackACtiosn!!.setonChangeImtemntListente("")
                            }
                            uInterCallbackACtiosn = null
                        }
                    }

                }
            }
            // The timer is assigned to timerCustom before create, so its own ticks and the failure
            // branch in loadKeyboarInterAd can stop it through that field.
            timerCustom!!.create()
        }

    }

    // Shows an interstitial only on every commonCounting-th call once the splash ad was shown
    fun moveAtGoogleInter(
        activity: Activity,
        fromSplash: Boolean = false,
        callbackACtiosn: UInterCallbackACtiosn?
    ) {
        // Stored in the shared companion field before any check, so every exit below and every ad
        // callback reports through it. A new call overwrites a callback still pending from an
        // earlier call.
        uInterCallbackACtiosn = callbackACtiosn
        // When both KeyboardApplication checks return true, no ad is attempted and the caller
        // continues immediately.
        if (KeyboardApplication.isNormalInterstitialNull() && KeyboardApplication.isSplashInbigadIsAliveNull()) {
            if (uInterCallbackACtiosn != null) {
                if (uInterCallbackACtiosn != null) {
                    uInterCallbackACtiosn!!.setonChangeImtemntListente("")
                }
                uInterCallbackACtiosn = null
            }
            return
        }
        // Without consent, the caller is released first and then a consent request starts with an
        // empty completion, so this action never shows an ad even if consent is granted.
        if (!ConsentHelper.canRequestAdWithConsent) {
            if (uInterCallbackACtiosn != null) {
                if (uInterCallbackACtiosn != null) {
                    uInterCallbackACtiosn!!.setonChangeImtemntListente("")
                }
                uInterCallbackACtiosn = null
            }
            ConsentHelper.requestConsentIfNeeded(activity) { }
            return
        }
        val commonCounting = KeyboardApplication.commonCounting
        Log.d(
            "TAGfsdf",
            "moveAtGoogleInter: numberOfUserClick=$numberOfUserClick admobCounter=$commonCounting fromSplash=$fromSplash"
        )
        // Counting only applies when commonCounting is above 1, isSplashInterShown is true and the
        // call is not from splash; every other call goes straight to initNextLevel. With
        // commonCounting 3 and the counter starting at 0, calls see 0, 1 and 2, and at 2 a preload
        // starts. The fourth call sees 3, resets the counter to 1 and shows an ad; after that,
        // every third call shows one.
        if (commonCounting > 1 && ScreenIntentHandler.isSplashInterShown && !fromSplash) {
            if (numberOfUserClick >= commonCounting) {
                numberOfUserClick = 1
                initNextLevel(activity)
                return
            }
            // Preloads one call before the show. The flag is set here but never cleared in this
            // class, so this path preloads at most once.
            if (!ScreenIntentHandler.interLoadMaxLimitReached && numberOfUserClick == commonCounting - 1) {
                ScreenIntentHandler.interLoadMaxLimitReached = true
                loadKeyboarInterAd(activity)
            }
            // Skipped calls release the caller at once, then advance the counter.
            if (uInterCallbackACtiosn != null) {
                if (uInterCallbackACtiosn != null) {
                    uInterCallbackACtiosn!!.setonChangeImtemntListente("")
                }
                uInterCallbackACtiosn = null
            }
            numberOfUserClick++
            return
        }
        initNextLevel(activity)
    }

    /**
     * Requests an AdMob interstitial only when the device is online, PreferenceAdvance reports no
     * premium, checkYandexEnable and checkStatusIsNull both return false, no load is running and
     * no ad is held; otherwise it returns silently. The result is stored in the shared
     * interstitialAd, which initNextLevel or its timer later shows.
     */
    fun loadKeyboarInterAd(activity: Activity) {
        if (isShowuinConnectivity(activity)) {
            if (!PreferenceAdvance.isHaveAnyPremium(activity)) {
                if (!(KeyboardApplication
                        .checkYandexEnable(activity)) && !KeyboardApplication.checkStatusIsNull()) {
                    if (!isInterLoading && interstitialAd == null) {
                        try {
                            // A null or empty ad unit ID skips the request, and the two fields
                            // below are reset.
                            val intersitialStaticID = MyUtils.interstitialAdmob2StaticID
                            if (!(intersitialStaticID == null || TextUtils.isEmpty(
                                    intersitialStaticID
                                ))
                            ) {
                                KeyboardApplication.putAdsEvent(
                                    activity,
                                    "track_ads_request",
                                    "Interstitial",
                                    "Admob",
                                    KeyboardApplication.currRealActivity
                                )
                                // Set before InterstitialAd.load so that repeated calls during the
                                // load do not start a second request; it is cleared in both load
                                // callbacks and in the catch.
                                isInterLoading = true
                                InterstitialAd.load(
                                    activity,
                                    intersitialStaticID,
                                    AdRequest.Builder().build(),
                                    object : InterstitialAdLoadCallback() {
                                        override fun onAdLoaded(ad: InterstitialAd) {
                                            isInterLoading = false
                                            interstitialAd = ad
                                            KeyboardApplication.putAdsEvent(
                                                activity,
                                                "track_ads_request_matched",
                                                "Interstitial",
                                                "Admob",
                                                KeyboardApplication.currRealActivity
                                            )
                                            // Attached to each loaded ad. Dismissal and show
                                            // failure both drop the ad so it is never shown twice,
                                            // and both release the caller.
                                            ad.fullScreenContentCallback =
                                                object : FullScreenContentCallback() {
                                                    override fun onAdDismissedFullScreenContent() {
                                                        interstitialAd = null
                                                        intentShowing = false
                                                        if (uInterCallbackACtiosn != null) {
                                                            if (uInterCallbackACtiosn != null) {
                                                                uInterCallbackACtiosn!!.setonChangeImtemntListente(
                                                                    ""
                                                                )
                                                            }
                                                            uInterCallbackACtiosn = null
                                                        }
                                                    }

                                                    override fun onAdFailedToShowFullScreenContent(
                                                        adError: AdError
                                                    ) {
                                                        interstitialAd = null
                                                        intentShowing = false
                                                        if (uInterCallbackACtiosn != null) {
                                                            if (uInterCallbackACtiosn != null) {
                                                                uInterCallbackACtiosn!!.setonChangeImtemntListente(
                                                                    ""
                                                                )
                                                            }
                                                            uInterCallbackACtiosn = null
                                                        }
                                                    }

                                                    // Setting isSplashInterShown here turns on the click
                                                    // counting in moveAtGoogleInter for later calls.
                                                    override fun onAdShowedFullScreenContent() {
                                                        intentShowing = true
                                                        ScreenIntentHandler.isSplashInterShown = true
                                                        KeyboardApplication.putAdsEvent(
                                                            activity,
                                                            "track_ads_impression",
                                                            "Interstitial",
                                                            "Admob",
                                                            KeyboardApplication.currRealActivity
                                                        )
                                                    }

                                                    override fun onAdClicked() {
                                                        super.onAdClicked()
                                                        KeyboardApplication.putAdsEvent(
                                                            activity,
                                                            "track_ads_click",
                                                            "Interstitial",
                                                            "Admob",
                                                            KeyboardApplication.currRealActivity
                                                        )
                                                    }
                                                }
                                        }

                                        // Marks the AdMob failure so initNextLevel may also fetch
                                        // InterstitialYandex later, and starts a Yandex fetch now
                                        // if none is held.
                                        override fun onAdFailedToLoad(adError: LoadAdError) {
                                            canGoogleInterFail = true
                                            interstitialAd = null
                                            isInterLoading = false
                                            KeyboardApplication.putAdsEvent(
                                                activity,
                                                "track_ads_request_failed",
                                                "Interstitial",
                                                "Admob",
                                                KeyboardApplication.currRealActivity,
                                                null,
                                                adError.message
                                            )
                                            if (InterstitialYandex.interstitialYandexAd == null) {
                                                InterstitialYandex.fetchInterYandex(activity)
                                            }
                                            val interYandexStaticID =
                                                MyUtils.interYandexStaticID
                                            // A caller is waiting and no Yandex fallback is
                                            // usable, because the ID is null or empty or
                                            // checkYandexEnable returns false. In that case the
                                            // wait ends early instead of running out the five
                                            // seconds. If a fallback is usable, the dialog stays
                                            // up until the timer's onFinish, which can show the
                                            // Yandex ad.
                                            if (uInterCallbackACtiosn != null && (interYandexStaticID == null || interYandexStaticID.length == 0 || !KeyboardApplication.checkYandexEnable(
                                                    activity
                                                ))
                                            ) {
                                                try {
                                                    // Acts only while the loading dialog is visible,
                                                    // that is, for a load started during initNextLevel's
                                                    // wait; otherwise the callback is left untouched.
                                                    if (popupCustom != null && popupCustom!!.isShowing) {
                                                        try {
                                                            if (timerCustom != null) {
                                                                timerCustom!!.pause()
                                                                timerCustom!!.cancel()
                                                            }
                                                        } catch (ex: Exception) {
                                                        }
                                                        customGone()
                                                        numberOfUserClick =
                                                            KeyboardApplication.commonCounting
                                                        if (uInterCallbackACtiosn != null) {
                                                            if (uInterCallbackACtiosn != null) {
                                                                uInterCallbackACtiosn!!.setonChangeImtemntListente(
                                                                    ""
                                                                )
                                                            }
                                                            uInterCallbackACtiosn = null
                                                        }
                                                    }
                                                } catch (ex: Exception) {
                                                }
                                            }
                                        }
                                    })
                                // Returning here limits the field reset below to the empty-ID
                                // case.
                                return
                            }
                            interstitialAd = null
                            isInterLoading = false
                        } catch (ex: Exception) {
                            isInterLoading = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses only a dialog that is currently showing; exceptions from dismiss are swallowed.
     */
    fun customGone() {
        try {
            popupCustom?.takeIf { it.isShowing }?.dismiss()
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds a non-cancelable, untitled dialog from R.layout.dialog_loading that is full width,
     * centered, with a transparent background and dimmed behind. Because it is non-cancelable,
     * back cannot close it and only customGone removes it. Any earlier dialog is dismissed first
     * so only one stays up.
     */
    fun showPopo(activity: Activity) {
        customGone()
        popupCustom = Dialog(activity)
        popupCustom?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        popupCustom?.setContentView(R.layout.dialog_loading)
        popupCustom?.setCancelable(false)
        val window = popupCustom?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (popupCustom?.window != null) {
            if (popupCustom?.window != null) {
                popupCustom?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // The window attributes are read here, given center gravity, and written back after the
        // dim settings.
        var layoutParams: WindowManager.LayoutParams? = null
        window?.attributes.also { layoutParams = it }
        if (layoutParams != null) {
            layoutParams!!.gravity = Gravity.CENTER
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(0.82f) // Tối quá tối thì sửa số này lại
        window?.attributes = layoutParams
        try {
            // Skips showing on a finishing activity, where showing a dialog can throw; other show
            // errors are ignored.
            if (!activity.isFinishing && popupCustom != null) {
                popupCustom!!.show()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * State shared by all instances and kept between calls, so a loaded ad and the counter outlive
     * the activity that requested them.
     */
    companion object {
        /**
         * Ad ready to show. It is made non-null only in onAdLoaded and cleared on dismissal, show
         * failure and load failure.
         */
        var interstitialAd: InterstitialAd? = null

        /**
         * Becomes true after the first failed AdMob load and is never reset in this class.
         */
        var canGoogleInterFail: Boolean = false

        /**
         * Pending caller to release with an empty string once the ad flow ends; every path sets it
         * to null after reporting.
         */
        var uInterCallbackACtiosn: UInterCallbackACtiosn? = null

        /**
         * Set true just before or when an ad is shown, and false after an AdMob ad is dismissed or
         * fails to show.
         */
        var intentShowing: Boolean = false

        var isInterLoading: Boolean = false

        /**
         * Counter that moveAtGoogleInter compares with commonCounting. Failed or offline paths set
         * it to commonCounting so the next call retries immediately.
         */
        var numberOfUserClick: Int = 0

        /**
         * Created on first read and then reused; because the setter is private, callers share this
         * one instance and its popupCustom and timerCustom.
         */
        @JvmStatic
        var interChanger: InterChanger? = null
            get() {
                if (field == null) {
                    field = InterChanger()
                }
                return field
            }
            private set

        /**
         * Returns true only when ConnectivityManager reports an active network that is connected
         * or connecting. No network or any exception gives false, which makes initNextLevel skip
         * the ad and loadKeyboarInterAd skip the request.
         */
        fun isShowuinConnectivity(activity: Activity): Boolean {
            try {
                val activeNetworkInfo =
                    (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                    return true
                }
            } catch (ex: Exception) {
            }
            return false
        }
    }
}
