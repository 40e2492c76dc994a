/*
 * Relays UserDataManager reward results to RewardsActivity on its UI handler. Both outcomes clear
 * isWatchingAd first, even if the activity is no longer alive. Success then calls onRewardEarned,
 * while failure refreshes the ad state and shows the failure dialog only while the screen is
 * resumed.
 */
package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.userdatamanager.UserDataManager

/**
 * RewardCallback — results are handled on the activity's UI handler, guarded by isAlive.
 */
class RewardCallbackListener(private val activity: RewardsActivity) : UserDataManager.RewardCallback {

    override fun onSuccess(newBalance: Int) {
        activity.uiHandler.post {
            activity.isWatchingAd = false
            if (activity.isAlive()) activity.onRewardEarned()
        }
    }

    override fun onFailure(reason: String) {
        activity.uiHandler.post {
            activity.isWatchingAd = false
            if (activity.isAlive()) {
                activity.refreshAdState()
                if (activity.isScreenResumed) activity.showAdFailedDialog()
            }
        }
    }
}
