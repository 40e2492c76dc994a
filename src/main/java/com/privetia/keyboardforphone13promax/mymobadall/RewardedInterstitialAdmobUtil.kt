/*
 * Loads and shows one AdMob rewarded interstitial ad at a time through a single slot and a single
 * stored RewardedInterstitialCallback. It uses the same refusals, generation check and clean-up as
 * RewardedAdmobUtil. loadRewardedInterstitialAd fails at once while loading or showing, when the
 * Yandex check passes, without consent or without a unit ID. When a current load fails on the
 * network side, it also starts fallback loads: the keyboard interstitial through InterChanger when
 * none is held, and a Yandex interstitial. showRewardedInterstitialAd additionally reports
 * onAdShowed once the ad is on screen.
 */
package com.privetia.keyboardforphone13promax.mymobadall

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.myyandex.InterstitialYandex
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils

object RewardedInterstitialAdmobUtil {

    interface RewardedInterstitialCallback {
        fun onAdLoaded()
        fun onAdFailedToLoad()
        fun onAdDismissed()
        fun onAdFailedToShow()
        fun onAdShowed()
        fun onUserEarnedReward(rewardItem: RewardItem)
    }

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var callback: RewardedInterstitialCallback? = null
    private var isAdShowing: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Each started load increments this; a load reply whose captured number differs is stale and
     * is ignored.
     */
    private var loadGeneration = 0

    fun isAdShowing(): Boolean {
        return isAdShowing
    }

    fun setAdShowing(isAdShowing: Boolean) {
        this.isAdShowing = isAdShowing
    }

    /**
     * An ad counts as loaded only while it is held and not on screen.
     */
    fun isAdLoaded(): Boolean {
        return rewardedInterstitialAd != null && !isAdShowing
    }

    /**
     * Unlike cancelLoad, this also drops the stored callback.
     */
    private fun reset() {
        isLoading = false
        rewardedInterstitialAd = null
        callback = null
    }

    /**
     * A pending load reply sees isLoading false and returns without touching the slot, the
     * callback or the fallback loads.
     */
    fun cancelLoad() {
        isLoading = false
        rewardedInterstitialAd = null
    }

    fun clearCallback() {
        callback = null
    }

    fun loadRewardedInterstitialAd(activity: Activity, adCallback: RewardedInterstitialCallback) {
        // Each early exit reports failure through the passed callback only, leaving the stored
        // callback and any held ad as they were.
        if (isLoading || isAdShowing) {
            adCallback.onAdFailedToLoad()
            return
        }
        if (KeyboardApplication.checkYandexEnable(activity)) {
            adCallback.onAdFailedToLoad()
            return
        }
        // Consent is requested with an empty completion, so this call never loads; the caller has
        // to retry after consent.
        if (!ConsentHelper.canRequestAdWithConsent) {
            adCallback.onAdFailedToLoad()
            ConsentHelper.requestConsentIfNeeded(activity) { }
            return
        }
        val reinId = MyUtils.rewardedInterstitialStaticID
        if (reinId.isNullOrEmpty()) {
            adCallback.onAdFailedToLoad()
            return
        }
        // The old ad and callback are discarded first, and the generation bump below makes replies
        // to earlier requests stale.
        reset()
        this.callback = adCallback
        isLoading = true
        val generation = ++loadGeneration
        try {
            KeyboardApplication.putAdsEvent(activity, "track_ads_request", "RewardedInterstitial", "Admob", KeyboardApplication.currRealActivity)
            RewardedInterstitialAd.load(activity, reinId, AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    // Returns early if cancelLoad ran or a newer load began after this request.
                    if (!isLoading || generation != loadGeneration) return
                    isLoading = false
                    rewardedInterstitialAd = ad
                    this@RewardedInterstitialAdmobUtil.callback?.onAdLoaded()
                    KeyboardApplication.putAdsEvent(activity, "track_ads_request_matched", "RewardedInterstitial", "Admob", KeyboardApplication.currRealActivity)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (!isLoading || generation != loadGeneration) return
                    isLoading = false
                    rewardedInterstitialAd = null
                    // The caller hears of the failure before any fallback starts, and fallbacks
                    // run only for a current request.
                    this@RewardedInterstitialAdmobUtil.callback?.onAdFailedToLoad()
                    // Fall back to the keyboard interstitial once consent allows requests
                    if (InterChanger.interstitialAd == null) ConsentHelper.requestConsentIfNeeded(activity) { canRequest ->
                        if (canRequest) InterChanger.interChanger?.loadKeyboarInterAd(activity)
                    }
                    // A Yandex interstitial fetch starts unless
                    // KeyboardApplication.isCoinFailedYandexInterIDNull returns true.
                    if (!KeyboardApplication.isCoinFailedYandexInterIDNull()) InterstitialYandex.fetchInterYandex(activity, true)
                    KeyboardApplication.putAdsEvent(activity, "track_ads_request_failed", "RewardedInterstitial", "Admob", KeyboardApplication.currRealActivity, null, adError.message)
                }
            })
        } catch (e: Exception) {
            // A throw while starting the request reports failure and clears the loading flag, but
            // unlike onAdFailedToLoad it starts no fallback loads.
            isLoading = false
            rewardedInterstitialAd = null
            this@RewardedInterstitialAdmobUtil.callback?.onAdFailedToLoad()
        }
    }

    fun showRewardedInterstitialAd(activity: Activity, adCallback: RewardedInterstitialCallback) {
        // The callback is stored before the null check, so a missing ad reports failure to the
        // caller and then leaves no stored callback, dropping any the load left behind.
        callback = adCallback
        val ad = rewardedInterstitialAd
        if (ad == null) {
            adCallback.onAdFailedToShow()
            callback = null
            return
        }
        try {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    KeyboardApplication.putAdsEvent(activity, "track_ads_click", "RewardedInterstitial", "Admob", KeyboardApplication.currRealActivity)
                }

                // The showing flag turns true only when the SDK reports the ad on screen, not when
                // show is called, so isAdLoaded stays true in between.
                override fun onAdShowedFullScreenContent() {
                    isAdShowing = true
                    callback?.onAdShowed()
                    KeyboardApplication.putAdsEvent(activity, "track_ads_impression", "RewardedInterstitial", "Admob", KeyboardApplication.currRealActivity)
                }

                // Dismissal and show failure both empty the slot and drop the callback, so a fresh
                // load is needed before the next show.
                override fun onAdDismissedFullScreenContent() {
                    isAdShowing = false
                    rewardedInterstitialAd = null
                    callback?.onAdDismissed()
                    callback = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isAdShowing = false
                    rewardedInterstitialAd = null
                    callback?.onAdFailedToShow()
                    callback = null
                }
            }
            // Here the reward event is tracked before the reward reaches the callback, the reverse
            // of RewardedAdmobUtil's order.
            ad.show(activity) { rewardItem ->
                KeyboardApplication.putAdsEvent(activity, "track_ads_reward_earn", "RewardedInterstitial", "Admob", KeyboardApplication.currRealActivity)
                callback?.onUserEarnedReward(rewardItem)
            }
        } catch (e: Exception) {
            // A throw from setting up or calling show is treated like a show failure: state is
            // cleared and the caller is told.
            isAdShowing = false
            rewardedInterstitialAd = null
            callback?.onAdFailedToShow()
            callback = null
        }
    }
}
