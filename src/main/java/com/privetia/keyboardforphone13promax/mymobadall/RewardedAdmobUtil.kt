/*
 * Loads and shows one AdMob rewarded ad at a time, kept in a single process-wide slot, and reports
 * each stage to one stored RewardedAdCallback. loadRewardedAd fails at once while an ad is showing
 * or a load is pending, when the Yandex check passes, without consent or without a unit ID.
 * Otherwise it clears the old state and tags the request with a generation number. showRewardedAd
 * takes the held ad, and the full-screen callbacks empty the slot again on dismissal or failure.
 * Tracking events are sent at request, match, failure, impression, click and reward.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

object RewardedAdmobUtil {

    interface RewardedAdCallback {
        fun onAdLoaded()
        fun onAdFailedToLoad()
        fun onAdFailedToShow()
        fun onAdDismissed()
        fun onUserEarnedReward(rewardItem: RewardItem)
    }

    /**
     * The held ad is set only by a current load's success, and cleared by reset, cancelLoad and
     * every show outcome.
     */
    private var rewardedAd: RewardedAd? = null
    private var isLoading = false
    private var rewardedCallback: RewardedAdCallback? = null
    private var isAdRewardShowing = false
    /**
     * Each started load increments this, and a load reply acts only if its captured number still
     * matches; a reply tagged 1 arriving after a newer load made this 2 is ignored.
     */
    private var loadGeneration = 0

    /**
     * True only when an ad is held and none is on screen, so callers don't show again while the
     * previous ad is still visible.
     */
    fun isRewardedAdLoaded(): Boolean {
        return rewardedAd != null && !isAdRewardShowing
    }

    /**
     * Unlike cancelLoad, this also drops the stored callback.
     */
    private fun reset() {
        isLoading = false
        rewardedAd = null
        rewardedCallback = null
    }

    /**
     * Setting isLoading false makes any pending load reply return early, so a late result neither
     * fills the slot nor reaches the callback, which stays stored.
     */
    fun cancelLoad() {
        isLoading = false
        rewardedAd = null
    }

    fun clearCallback() {
        rewardedCallback = null
    }

    fun isAdRewardShowing(): Boolean {
        return isAdRewardShowing
    }

    /**
     * Outside code can override the flag that loadRewardedAd and isRewardedAdLoaded consult;
     * otherwise only the full-screen callbacks change it.
     */
    fun setAdRewardShowing(isAdRewardShowing: Boolean) {
        this.isAdRewardShowing = isAdRewardShowing
    }

    fun loadRewardedAd(activity: Activity, adCallback: RewardedAdCallback) {
        // Each refusal reports failure through the passed callback, not the stored one, and leaves
        // the current state untouched.
        if (isAdRewardShowing || isLoading) {
            adCallback.onAdFailedToLoad()
            return
        }
        if (KeyboardApplication.checkYandexEnable(activity)) {
            adCallback.onAdFailedToLoad()
            return
        }
        // Without consent, this load fails now and consent is requested with an empty completion,
        // so a later call must make the actual load.
        if (!ConsentHelper.canRequestAdWithConsent) {
            adCallback.onAdFailedToLoad()
            ConsentHelper.requestConsentIfNeeded(activity) { }
            return
        }
        val rewardId = MyUtils.rewardedStaticID
        if (rewardId.isNullOrEmpty()) {
            adCallback.onAdFailedToLoad()
            return
        }
        // reset discards any held ad and earlier callback, and the generation bump below makes
        // replies to earlier requests stale.
        reset()
        rewardedCallback = adCallback
        isLoading = true
        val generation = ++loadGeneration
        try {
            KeyboardApplication.putAdsEvent(activity, "track_ads_request", "RewardedVideo", "Admob", KeyboardApplication.currRealActivity)
            RewardedAd.load(activity, rewardId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    // Returns early if cancelLoad ran or a newer load began since this request.
                    if (!isLoading || generation != loadGeneration) return
                    isLoading = false
                    rewardedAd = ad
                    rewardedCallback?.onAdLoaded()
                    KeyboardApplication.putAdsEvent(activity, "track_ads_request_matched", "RewardedVideo", "Admob", KeyboardApplication.currRealActivity)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (!isLoading || generation != loadGeneration) return
                    isLoading = false
                    rewardedAd = null
                    rewardedCallback?.onAdFailedToLoad()
                    KeyboardApplication.putAdsEvent(activity, "track_ads_request_failed", "RewardedVideo", "Admob", KeyboardApplication.currRealActivity, null, adError.message)
                }
            })
        } catch (e: Exception) {
            // Clearing the flag here keeps later calls from being refused as still loading.
            isLoading = false
            rewardedAd = null
            rewardedCallback?.onAdFailedToLoad()
        }
    }

    fun showRewardedAd(activity: Activity, adCallback: RewardedAdCallback) {
        // A local copy makes the null check and the show use the same instance even if the field
        // changes meanwhile.
        val ad = rewardedAd
        if (ad == null) {
            adCallback.onAdFailedToShow()
            return
        }
        // Show events go to this callback, replacing the one the load stored.
        rewardedCallback = adCallback
        try {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    KeyboardApplication.putAdsEvent(activity, "track_ads_click", "RewardedVideo", "Admob", KeyboardApplication.currRealActivity)
                }

                override fun onAdShowedFullScreenContent() {
                    isAdRewardShowing = true
                    KeyboardApplication.putAdsEvent(activity, "track_ads_impression", "RewardedVideo", "Admob", KeyboardApplication.currRealActivity)
                }

                // Dismissal and show failure both empty the slot and drop the callback, so another
                // load is needed before the next show.
                override fun onAdDismissedFullScreenContent() {
                    isAdRewardShowing = false
                    rewardedAd = null
                    rewardedCallback?.onAdDismissed()
                    rewardedCallback = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isAdRewardShowing = false
                    rewardedAd = null
                    rewardedCallback?.onAdFailedToShow()
                    rewardedCallback = null
                }
            }
            // The reward goes to the stored callback, which is skipped if clearCallback already
            // ran.
            ad.show(activity) { rewardItem ->
                rewardedCallback?.onUserEarnedReward(rewardItem)
                KeyboardApplication.putAdsEvent(activity, "track_ads_reward_earn", "RewardedVideo", "Admob", KeyboardApplication.currRealActivity)
            }
        } catch (e: Exception) {
            isAdRewardShowing = false
            rewardedAd = null
            rewardedCallback?.onAdFailedToShow()
            rewardedCallback = null
        }
    }
}
