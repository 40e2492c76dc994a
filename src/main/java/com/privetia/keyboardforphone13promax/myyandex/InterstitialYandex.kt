/*
 * Loads and shows a Yandex interstitial ad for callers that pass a continuation callback, keeping
 * shared state in singleton fields. moveAtYandxInter decides, from a click counter, whether this
 * call should show an ad or just run the callback. stepsToInitAndShow shows a cached ad at once,
 * or starts a fetch behind a modal loading dialog and a TimerCustom that shows the ad as soon as
 * it arrives. fetchInterYandex requests at most one ad at a time, and its listeners clear the
 * cached ad and run the pending callback once the ad is dismissed or fails. Every path ends by
 * invoking the stored callback once and then nulling it, so it never runs twice.
 */
package com.privetia.keyboardforphone13promax.myyandex

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.mymobadall.InterChanger
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager
import com.privetia.keyboardforphone13promax.mymobadall.UInterCallbackACtiosn
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import com.privetia.keyboardforphone13promax.utlisCommon.TimerCustom
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

object InterstitialYandex {
    /**
     * The loader is kept in a field, so it is not left only as a local inside fetchInterYandex
     * while its request is running.
     */
    private var interstitialAdLoader: InterstitialAdLoader? = null
    /**
     * A non-null value means an ad is loaded and ready to show. It is cleared on dismiss or show
     * failure, and the guard in fetchInterYandex requires it to be null.
     */
    var interstitialYandexAd: InterstitialAd? = null
    /**
     * This is the caller's pending continuation. Each exit path calls it with an empty string and
     * then sets it to null, so the caller proceeds exactly once.
     */
    var onPageRemoveCallback: UInterCallbackACtiosn? = null
    /**
     * This flag is true while a load request is in flight. It blocks duplicate requests and is
     * reset on load success, on load failure, and when the request is skipped.
     */
    private var isLoadingBigad = false
    /**
     * This is the loading dialog shown while waiting for an ad. Only one instance is tracked at a
     * time.
     */
    var interYandDialog: Dialog? = null
    var timerWithCalculateView: TimerCustom? = null

    /**
     * Any previous dialog is dismissed first, so the field never orphans a dialog that is still
     * showing. The new dialog is not cancelable, so the back button cannot skip past the wait.
     */
    private fun displayCenterDialog(activity: Activity) {
        dismissInterPopLoader()
        interYandDialog = Dialog(activity)
        interYandDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        interYandDialog?.setContentView(R.layout.dialog_loading)
        interYandDialog?.setCancelable(false)

        val window = interYandDialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background, combined with the 0.82 dim below, shows only the loading
        // layout over a darkened screen.
        interYandDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        window?.setDimAmount(0.82f)
        window?.attributes = lp
        try {
            // The dialog is not shown on a finishing activity. Any exception from show is
            // swallowed, so the ad flow does not crash the caller.
            if (!activity.isFinishing) interYandDialog?.show()
        } catch (_: Exception) {
        }
    }

    private fun stepsToInitAndShow(activity: Activity) {
        // When an ad is already cached it is shown directly. The callback stays pending until
        // onAdDismissed or onAdFailedToShow releases it.
        if (interstitialYandexAd != null) {
            interstitialYandexAd!!.show(activity)
        } else {
            // A timer left over from an earlier attempt is stopped first, so two timers cannot
            // both try to show an ad.
            try {
                if (timerWithCalculateView != null) {
                    timerWithCalculateView!!.pause()
                    timerWithCalculateView!!.cancel()
                }
            } catch (_: Exception) {
            }
            // When offline, the counter is set to commonCounting. As a result, moveAtYandxInter's
            // check numberOfUserClick >= commonCounting passes on the next call, and the ad is
            // attempted again instead of waiting a full cycle.
            if (!InterChanger.isShowuinConnectivity(activity)) {
                if (onPageRemoveCallback != null) {
                    onPageRemoveCallback!!.setonChangeImtemntListente("")
                    onPageRemoveCallback = null
                }
                InterChanger.numberOfUserClick = KeyboardApplication.commonCounting

                return
            }
            if (interstitialYandexAd == null) {
                fetchInterYandex(activity)
            }
            displayCenterDialog(activity)
            // The timer is built with 5000 and 1000 and a flag of true. Its onTick shows the ad
            // early if it loads in time, and its onFinish makes the final decision.
            timerWithCalculateView = object : TimerCustom(5000, 1000, true) {
                // This is the last chance to show: a loaded ad is shown, otherwise the callback is
                // released and the counter is primed as in the offline case.
                override fun onFinish() {
                    ScreenIntentHandler.lastMilli = SystemClock.elapsedRealtime()
                    dismissInterPopLoader()
                    if (interstitialYandexAd != null) {
                        InterChanger.intentShowing = true
                        if (interstitialYandexAd != null) interstitialYandexAd!!.show(activity)
                    } else {
                        InterChanger.numberOfUserClick = KeyboardApplication.commonCounting
                        if (onPageRemoveCallback != null) {
                            onPageRemoveCallback!!.setonChangeImtemntListente("")
                            onPageRemoveCallback = null
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    ScreenIntentHandler.lastMilli = SystemClock.elapsedRealtime()
                    // The ad is shown early only when OpenappViewManager.aopoenIdShowibnfg is
                    // false. While that flag is true, ticks keep waiting and onFinish decides
                    // instead.
                    if (!OpenappViewManager.aopoenIdShowibnfg && interstitialYandexAd != null) {
                        try {
                            // The timer is cancelled before showing, so later ticks or onFinish do
                            // not call show a second time.
                            if (timerWithCalculateView != null) {
                                timerWithCalculateView!!.pause()
                                timerWithCalculateView!!.cancel()
                            }
                        } catch (_: Exception) {
                        }
                        dismissInterPopLoader()
                        InterChanger.intentShowing = true
                        interstitialYandexAd!!.show(activity)
                    }
                }
            }
            // The timer is created only after the dialog is up, so the dialog is already visible
            // while it counts.
            timerWithCalculateView!!.create()
        }
    }

    /**
     * Does nothing when there is no dialog or it is not showing. Exceptions from dismiss are
     * swallowed.
     */
    fun dismissInterPopLoader() {
        try {
            if (interYandDialog != null) {
                if (interYandDialog!!.isShowing) interYandDialog!!.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    fun fetchInterYandex(activity: Activity, coinInter: Boolean = false) {
        // The request proceeds only if the device is online, no request is in flight, and no ad is
        // cached. The flag is set right away, so re-entrant calls return without requesting.
        if (InterChanger.isShowuinConnectivity(activity) && !isLoadingBigad && interstitialYandexAd == null) {
            isLoadingBigad = true
            try {
                // The coinInter flag selects the id from keyModelApp.yandexcoinfailedinter.
                // Otherwise the id comes from MyUtils.interYandexStaticID.
                val InterId: String? = if (coinInter) {
                    KeyboardApplication.keyboardAppInstance?.keyModelApp?.yandexcoinfailedinter
                } else MyUtils.interYandexStaticID

                // Loading is skipped for a null or empty id, when checkStatusIsNull is true, or
                // when the user has any premium. The in-flight flag is cleared, so a later call
                // can try again.
                if (InterId.isNullOrEmpty() || KeyboardApplication.checkStatusIsNull() || PreferenceAdvance.isHaveAnyPremium(
                        activity
                    )
                ) {
                    interstitialYandexAd = null
                    isLoadingBigad = false

                } else {
                    interstitialAdLoader = InterstitialAdLoader(activity)
                    interstitialAdLoader?.apply {
                        setAdLoadListener(object : InterstitialAdLoadListener {

                            // On failure, the cache and flag are reset. If this object's loading
                            // dialog is showing, the wait is ended now rather than at onFinish. If
                            // a callback is pending but the dialog is not showing, this branch
                            // leaves it for the timer or the next show to release.
                            override fun onAdFailedToLoad(error: AdRequestError) {
                                interstitialYandexAd = null
                                isLoadingBigad = false

                                if (onPageRemoveCallback != null) {
                                    try {
                                        if (interYandDialog != null) {
                                            if (interYandDialog!!.isShowing) {
                                                try {
                                                    if (timerWithCalculateView != null) {
                                                        timerWithCalculateView!!.pause()
                                                        timerWithCalculateView!!.cancel()
                                                    }
                                                } catch (_: Exception) {
                                                }
                                                dismissInterPopLoader()
                                                InterChanger.numberOfUserClick = KeyboardApplication.commonCounting
                                                if (onPageRemoveCallback != null) {
                                                    onPageRemoveCallback!!.setonChangeImtemntListente("")
                                                    onPageRemoveCallback = null
                                                }
                                            }
                                        }
                                    } catch (_: Exception) {
                                    }
                                } else {
                                    // With no local caller waiting, this branch looks at
                                    // InterChanger. If InterChanger has a waiting callback but no
                                    // ad, no load in progress, nothing showing, and its popup
                                    // visible, that popup and timer are closed and its callback is
                                    // released. This way that flow does not hang on this failure.
                                    if (InterChanger.uInterCallbackACtiosn != null && InterChanger.interstitialAd == null && !InterChanger.isInterLoading && !InterChanger.intentShowing) {
                                        try {
                                            if (InterChanger.interChanger?.popupCustom != null
                                                && InterChanger.interChanger!!.popupCustom!!.isShowing
                                            ) {
                                                try {
                                                    if (InterChanger.interChanger?.timerCustom != null) {
                                                        InterChanger.interChanger!!.timerCustom!!.pause()
                                                        InterChanger.interChanger!!.timerCustom!!.cancel()
                                                    }
                                                } catch (_: Exception) {
                                                }
                                                InterChanger.interChanger?.customGone()
                                                InterChanger.numberOfUserClick = KeyboardApplication.commonCounting
                                                if (InterChanger.uInterCallbackACtiosn != null) {
                                                    InterChanger.uInterCallbackACtiosn!!.setonChangeImtemntListente("")
                                                    InterChanger.uInterCallbackACtiosn = null
                                                }

                                            }
                                        } catch (_: Exception) {
                                        }

                                    }
                                }
                                // The failure description and current activity name are logged
                                // with the track_ads_request_failed event.
                                val msg = error.description
                                val pnName = KeyboardApplication.currRealActivity
                                KeyboardApplication.putAdsEvent(
                                    activity, "track_ads_request_failed", "Interstitial", "Yandex", pnName, null, msg

                                )


                            }

                            // Storing the ad lets a running timer's onTick, which checks
                            // interstitialYandexAd, pick it up and show it.
                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                isLoadingBigad = false
                                interstitialYandexAd = interstitialAd
                                KeyboardApplication.putAdsEvent(
                                    activity, "track_ads_request_matched", "Interstitial", "Yandex", KeyboardApplication.currRealActivity

                                )

                                // Event listener for the shown ad.
                                interstitialYandexAd?.setAdEventListener(object : InterstitialAdEventListener {
                                    override fun onAdShown() {
                                        // Setting isSplashInterShown here enables the click-count
                                        // capping in moveAtYandxInter for later calls.
                                        InterChanger.intentShowing = true
                                        ScreenIntentHandler.isSplashInterShown = true
                                    }

                                    // When show fails, the ad is dropped and the callback released
                                    // so the caller continues. No new fetch is started here,
                                    // unlike onAdDismissed.
                                    override fun onAdFailedToShow(adError: AdError) {
                                        interstitialYandexAd?.setAdEventListener(null)
                                        interstitialYandexAd = null
                                        InterChanger.intentShowing = false
                                        if (onPageRemoveCallback != null) {
                                            onPageRemoveCallback!!.setonChangeImtemntListente("")
                                            onPageRemoveCallback = null
                                        }
                                    }

                                    // After dismissal, the listener is detached, the slot is
                                    // cleared and the caller continues. A new fetch is then
                                    // started, so the next show can use a cached ad. This works
                                    // because the cleared field now passes the guard in
                                    // fetchInterYandex.
                                    override fun onAdDismissed() {
                                        interstitialYandexAd?.setAdEventListener(null)
                                        interstitialYandexAd = null
                                        InterChanger.intentShowing = false
                                        if (onPageRemoveCallback != null) {
                                            onPageRemoveCallback!!.setonChangeImtemntListente("")
                                            onPageRemoveCallback = null
                                        }
                                        fetchInterYandex(activity)
                                    }

                                    override fun onAdClicked() {
                                        KeyboardApplication.putAdsEvent(
                                            activity, "track_ads_click", "Interstitial", "Yandex", KeyboardApplication.currRealActivity

                                        )

                                    }

                                    override fun onAdImpression(impressionData: ImpressionData?) {
                                        KeyboardApplication.putAdsEvent(
                                            activity, "track_ads_impression", "Interstitial", "Yandex", KeyboardApplication.currRealActivity

                                        )

                                    }
                                })
                            }
                        })
                        // The load is issued only after the listener is attached, so its result
                        // reaches the handlers above.
                        val adRequestConfiguration = AdRequestConfiguration.Builder(InterId).build()
                        loadAd(adRequestConfiguration)
                        KeyboardApplication.putAdsEvent(
                            activity, "track_ads_request", "Interstitial", "Yandex", KeyboardApplication.currRealActivity

                        )
                    }
                }
            } catch (_: Exception) {
            }

        }
    }

    /**
     * This is the entry point before navigating. The callback is stored first, so every branch
     * below either passes it on to the show flow or invokes and clears it immediately.
     */
    fun moveAtYandxInter(activity: Activity, pageRemoveCallback: UInterCallbackACtiosn?) {
        onPageRemoveCallback = pageRemoveCallback
        if (KeyboardApplication.checkStatusIsNull()) {
            if (onPageRemoveCallback != null) {
                onPageRemoveCallback!!.setonChangeImtemntListente("")
                onPageRemoveCallback = null
            }
        } else {
            // If checkYandexIDInterIsNull is true, no attempt is made and the caller just
            // continues.
            if (KeyboardApplication.checkYandexIDInterIsNull()) {
                if (onPageRemoveCallback != null) {
                    onPageRemoveCallback!!.setonChangeImtemntListente("")
                    onPageRemoveCallback = null
                }
            } else {
                val commonCountIdot = KeyboardApplication.commonCounting
                // Capping applies only when commonCounting is above 1 and an ad has been shown
                // before. For example, with commonCounting 3 and the counter at 1, the first call
                // raises it to 2 and the second to 3. The third call sees 3 >= 3, resets it to 1
                // and shows, so an ad appears every third call.
                if (commonCountIdot > 1 && ScreenIntentHandler.isSplashInterShown) {
                    if (InterChanger.numberOfUserClick >= commonCountIdot) {
                        InterChanger.numberOfUserClick = 1
                        stepsToInitAndShow(activity)
                    } else {
                        if (onPageRemoveCallback != null) {
                            onPageRemoveCallback!!.setonChangeImtemntListente("")
                            onPageRemoveCallback = null
                        }
                        InterChanger.numberOfUserClick = InterChanger.numberOfUserClick + 1
                    }
                } else {
                    // Without capping, every call tries to show an ad.
                    stepsToInitAndShow(activity)
                }
            }
        }
    }


}
