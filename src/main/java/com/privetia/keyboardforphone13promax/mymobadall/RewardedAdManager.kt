/*
 * Runs one rewarded-ad request at a time on the main thread. It picks among AdMob rewarded, AdMob
 * rewarded interstitial, AdMob interstitial and Yandex interstitial ads, and reports one outcome
 * to the caller. showRewardedAd passes its guards, resets state, and then either runs the Yandex
 * path or starts a rewarded load with a five-second fallback timer and a ten-second deadline. Load
 * and show callbacks share the flags isFlowActive, isAdShowing, rewardedSettled and
 * fallbackStarted, which later callbacks and timers check so that only one ad is shown. Completed
 * paths end in finish, which clears the state and the caller callback before reporting dismissal
 * or failure.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.myyandex.InterstitialYandex

object RewardedAdManager {

    /**
     * Delay after which the fallback load starts on the AdMob path; it is also the only wait on
     * the Yandex path.
     */
    private const val FIVE_SEC = 5000L
    /**
     * Deadline on the AdMob path after which onFinalDecision shows whatever has loaded.
     */
    private const val TEN_SEC = 10000L

    // Flow state
    @JvmField
    internal var isFlowActive: Boolean = false
    @JvmField
    internal var isAdShowing: Boolean = false
    /**
     * Becomes true once the rewarded load has either succeeded or failed, so the five-second timer
     * does not start the fallback a second time.
     */
    private var rewardedSettled: Boolean = false
    /**
     * Limits the rewarded-interstitial load to one request per flow, whether the timer or a
     * rewarded load failure triggers it.
     */
    private var fallbackStarted: Boolean = false
    @JvmField
    internal var rewarded: Boolean = false

    // Caller callback
    @JvmField
    internal var callerCallback: RewardedAdCallback? = null

    // Timers
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both timers are posted on the main-looper handler, so they run on the same thread as the
     * code that cancels them.
     */
    private var fiveSecRunnable: Runnable? = null
    private var tenSecRunnable: Runnable? = null

    /**
     * The caller gets onAdFailedToLoad only from the entry guards, and onAdDismissed or
     * onAdFailedToShow from finish. onUserEarnedReward receives null when the reward comes from an
     * interstitial source.
     */
    interface RewardedAdCallback {
        fun onAdLoaded()
        fun onAdFailedToLoad()
        fun onAdFailedToShow()
        fun onAdDismissed()
        fun onUserEarnedReward(rewardItem: RewardItem?)
    }

    // ==================== PUBLIC API ====================

    /**
     * Single entry point for callers. One call = one outcome (failedToLoad, dismissed or failedToShow).
     */
    fun showRewardedAd(activity: Activity, callback: RewardedAdCallback) {
        // A concurrent request is rejected without touching the active flow or its stored
        // callback.
        if (isFlowActive || isAdShowing) {
            callback.onAdFailedToLoad()
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            callback.onAdFailedToLoad()
            return
        }
        if (!InterChanger.isShowuinConnectivity(activity)) {
            callback.onAdFailedToLoad()
            return
        }

        // resetState nulls callerCallback, so it has to run before the new callback is stored.
        resetState()
        callerCallback = callback
        isFlowActive = true

        val isYandexOn = KeyboardApplication.checkYandexEnable(activity)

        if (isYandexOn) {
            // Yandex flow
            startYandexInterFlow(activity)
        } else {
            // Normal AdMob flow
            InterChanger.interChanger?.showPopo(activity)
            // Example timings: if the rewarded ad loads at 3 s, it shows at once and both timers
            // are cancelled. If it fails at 2 s, the fallback starts at once and the 10 s timer
            // still decides which ad to show.
            startLoadingRewarded(activity)

            // 5-sec timeout → fallback to rewarded interstitial
            fiveSecRunnable = Runnable {
                // Does nothing if the rewarded load has already settled, because in that case it
                // either showed or already started the fallback.
                if (isFlowActive && !rewardedSettled) {
                    startFallbackLoading(activity)
                }
            }
            handler.postDelayed(fiveSecRunnable!!, FIVE_SEC)

            // 10-sec ceiling → force decision
            tenSecRunnable = Runnable { onFinalDecision(activity) }
            // onFinalDecision returns early when an ad is already on screen, so this timer firing
            // late is harmless.
            handler.postDelayed(tenSecRunnable!!, TEN_SEC)
        }
    }

    val showingRewardedAd: Boolean
        get() = isAdShowing

    // ==================== NORMAL FLOW ====================

    private fun startLoadingRewarded(activity: Activity) {
        RewardedAdmobUtil.loadRewardedAd(activity, object : RewardedAdmobUtil.RewardedAdCallback {
            override fun onAdLoaded() {
                // Drops a load that arrives after the flow ended or after another ad is already
                // showing.
                if (!isFlowActive || isAdShowing) return
                rewardedSettled = true
                cancelAllTimers()
                showRewardedNow(activity)
            }

            override fun onAdFailedToLoad() {
                if (!isFlowActive) return
                rewardedSettled = true
                // Only the five-second timer is cancelled; the ten-second timer stays so it can
                // show the fallback once it loads.
                cancelFiveSecTimer()
                startFallbackLoading(activity)
            }

            override fun onUserEarnedReward(rewardItem: RewardItem) {}
            override fun onAdFailedToShow() {}
            override fun onAdDismissed() {}
        })
    }

    private fun startFallbackLoading(activity: Activity) {
        if (fallbackStarted) return
        fallbackStarted = true

        // A loaded fallback does nothing here. onFinalDecision finds it through isAdLoaded at the
        // ten-second mark.
        RewardedInterstitialAdmobUtil.loadRewardedInterstitialAd(activity,
            object : RewardedInterstitialAdmobUtil.RewardedInterstitialCallback {
                override fun onAdLoaded() {}
                override fun onAdFailedToLoad() {}
                override fun onAdShowed() { isAdShowing = true }
                override fun onAdFailedToShow() { finish(false, false) }
                override fun onAdDismissed() { finish(true, true) }
                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    rewarded = true
                    callerCallback?.onUserEarnedReward(rewardItem)
                }
            })
    }

    private fun showRewardedNow(activity: Activity) {
        if (isAdShowing) return
        if (activity.isFinishing || activity.isDestroyed) {
            finish(false, false)
            return
        }
        // Set before showing so that timers and late load callbacks back off while this ad is up.
        isAdShowing = true
        dismissLoadingDialog()

        RewardedAdmobUtil.showRewardedAd(activity, object : RewardedAdmobUtil.RewardedAdCallback {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad() {}
            override fun onAdFailedToShow() { finish(false, false) }
            override fun onUserEarnedReward(rewardItem: RewardItem) {
                rewarded = true
                callerCallback?.onUserEarnedReward(rewardItem)
            }
            override fun onAdDismissed() { finish(true, true) }
        })
    }

    // ==================== FINAL DECISION ====================

    private fun onFinalDecision(activity: Activity) {
        // Skips the decision if finish already ran or if an ad is already on screen.
        if (!isFlowActive || isAdShowing) return
        cancelAllTimers()
        dismissLoadingDialog()

        if (activity.isFinishing || activity.isDestroyed) {
            finish(false, false)
            return
        }

        // Priority 1: AdMob Rewarded loaded
        if (RewardedAdmobUtil.isRewardedAdLoaded()) {
            // The checks below run in priority order, and the first available source wins.
            showRewardedNow(activity)
            return
        }

        // Priority 2: AdMob Rewarded Interstitial loaded
        if (RewardedInterstitialAdmobUtil.isAdLoaded()) {
            // Marked as showing before the show call, so a second decision or load callback cannot
            // start another ad.
            isAdShowing = true
            RewardedInterstitialAdmobUtil.showRewardedInterstitialAd(activity,
                object : RewardedInterstitialAdmobUtil.RewardedInterstitialCallback {
                    override fun onAdLoaded() {}
                    override fun onAdFailedToLoad() {}
                    override fun onAdShowed() { isAdShowing = true }
                    override fun onAdFailedToShow() { finish(false, false) }
                    override fun onAdDismissed() { finish(true, true) }
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        rewarded = true
                        callerCallback?.onUserEarnedReward(rewardItem)
                    }
                })
            return
        }

        // Priority 3: AdMob Interstitial loaded
        if (InterChanger.interstitialAd != null) {
            val ad = InterChanger.interstitialAd
            showInterstitialWithCallback(activity, ad!!)
            return
        }

        // Priority 4: Yandex Interstitial
        val yandexAd = InterstitialYandex.interstitialYandexAd
        if (yandexAd != null && !KeyboardApplication.isCoinFailedYandexInterIDNull()) {
            showYandexInterNow(activity)
            return
        }

        // Priority 5: Nothing available → no reward
        finish(false, false)
    }

    /**
     * A plain interstitial has no reward event, so dismissing it counts as earning the reward.
     */
    private fun showInterstitialWithCallback(activity: Activity, interstitialAd: InterstitialAd) {
        isAdShowing = true
        InterChanger.intentShowing = true
        interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                InterChanger.interstitialAd = null
                InterChanger.intentShowing = false
                // Interstitial dismissed = user watched ad = grant reward
                callerCallback?.onUserEarnedReward(null)
                finish(true, true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                InterChanger.interstitialAd = null
                InterChanger.intentShowing = false
                finish(false, false)
            }

            override fun onAdShowedFullScreenContent() {
                InterChanger.intentShowing = true
            }
        })
        interstitialAd.show(activity)
    }

    // ==================== YANDEX INTER FLOW ====================

    private fun startYandexInterFlow(activity: Activity) {
        InterChanger.interChanger?.showPopo(activity)

        val yandexAd = InterstitialYandex.interstitialYandexAd
        // A cached Yandex ad is shown straight away; otherwise a fetch is started and checked once
        // after five seconds.
        if (yandexAd != null) {
            showYandexInterNow(activity)
        } else {
            // Fetch new Yandex ad
            InterstitialYandex.fetchInterYandex(activity)
            // Wait up to 5 sec for ad to load
            fiveSecRunnable = Runnable {
                // The Yandex path has no ten-second timer, so this check alone decides between
                // showing an ad and finishing without a reward.
                if (isFlowActive && !isAdShowing) {
                    cancelAllTimers()
                    dismissLoadingDialog()
                    // Try to show Yandex interstitial from fetched ad
                    if (InterstitialYandex.interstitialYandexAd != null) {
                        showYandexInterNow(activity)
                    } else {
                        // Yandex inter not available → no reward
                        finish(false, false)
                    }
                }
            }
            handler.postDelayed(fiveSecRunnable!!, FIVE_SEC)
        }
    }

    private fun showYandexInterNow(activity: Activity) {
        if (isAdShowing) return
        if (activity.isFinishing || activity.isDestroyed) {
            finish(false, false)
            return
        }
        isAdShowing = true
        dismissLoadingDialog()

        // The callback is set before show, so closing the Yandex page grants the reward and then
        // ends the flow as dismissed.
        InterstitialYandex.onPageRemoveCallback = UInterCallbackACtiosn { _: String ->
            callerCallback?.onUserEarnedReward(null)
            finish(true, true)
        }

        val yandexAd = InterstitialYandex.interstitialYandexAd
        if (yandexAd != null) {
            yandexAd.show(activity)
        } else {
            finish(false, false)
        }
    }

    // ==================== STATE HELPERS ====================

    private fun cancelAllTimers() {
        cancelFiveSecTimer()
        cancelTenSecTimer()
    }

    private fun cancelFiveSecTimer() {
        // The stored runnable is cleared as well, so a later cancel does nothing.
        fiveSecRunnable?.let { handler.removeCallbacks(it) }
        fiveSecRunnable = null
    }

    private fun cancelTenSecTimer() {
        tenSecRunnable?.let { handler.removeCallbacks(it) }
        tenSecRunnable = null
    }

    private fun finish(success: Boolean, dismissed: Boolean) {
        // Repeated calls do nothing once both flags are false, for example a dismiss that arrives
        // after a show failure already finished the flow.
        if (!isFlowActive && !isAdShowing) return

        isFlowActive = false
        isAdShowing = false
        cancelAllTimers()

        dismissLoadingDialog()

        // The callback is captured and then cleared, so a re-entrant finish cannot notify the
        // caller twice.
        val cb = callerCallback
        callerCallback = null

        // Clear any leftover callbacks in utils
        RewardedAdmobUtil.clearCallback()
        RewardedInterstitialAdmobUtil.clearCallback()

        // Both arguments are passed together at every call site: (true, true) means the ad was
        // watched and closed, and (false, false) means nothing was shown.
        if (success && dismissed) {
            cb?.onAdDismissed()
        } else {
            cb?.onAdFailedToShow()
        }
    }

    private fun resetState() {
        cancelAllTimers()
        // Stops loads left over from the previous flow so that their callbacks do not act on the
        // new one.
        cancelPendingLoads()
        isFlowActive = false
        isAdShowing = false
        rewardedSettled = false
        fallbackStarted = false
        rewarded = false
        callerCallback = null
    }

    private fun cancelPendingLoads() {
        RewardedAdmobUtil.cancelLoad()
        RewardedInterstitialAdmobUtil.cancelLoad()
    }

    private fun dismissLoadingDialog() {
        // Any exception from hiding the dialog is swallowed so that finish and the show paths keep
        // going.
        try {
            InterChanger.interChanger?.customGone()
        } catch (ignored: Exception) {
        }
    }
}
