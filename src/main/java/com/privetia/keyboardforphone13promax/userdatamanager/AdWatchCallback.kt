/*
 * Links a rewarded ad to a reward request: the ad's reward report sets the shared flag, and
 * dismissal reads that flag to either credit the watch through the manager or fail the optional
 * callback.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import com.google.android.gms.ads.rewarded.RewardItem
import com.privetia.keyboardforphone13promax.mymobadall.RewardedAdManager

import kotlin.jvm.internal.Ref

@Suppress("deprecation", "unused")
class AdWatchCallback(
    private val rewardEarned: Ref.BooleanRef,
    private val manager: UserDataManager,
    private val callback: UserDataManager.RewardCallback?
) : RewardedAdManager.RewardedAdCallback {

    override fun onUserEarnedReward(reward: RewardItem?) {
        rewardEarned.element = true
    }

    override fun onAdDismissed() {
        // Closing the ad before any reward report leaves the flag false, so it fails.
        if (rewardEarned.element) {
            manager.onAdWatchedSuccessfully(callback)
        } else {
            callback?.onFailure("Reward not earned. Please watch the full ad.")
        }
    }

    override fun onAdFailedToLoad() { callback?.onFailure("Ad failed to load") }
    override fun onAdFailedToShow() { callback?.onFailure("Ad failed to show") }
    override fun onAdLoaded() {}
}
