package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.utlis.DialogUtils

/**
 * Listener for the ad-failed dialog — the positive button tries the rewarded ad again.
 */
class DialogClickListener(private val activity: RewardsActivity) : DialogUtils.OnDialogClickListener {

    override fun onPositiveClick() {
        // isAlive is checked when the post runs, since the activity may have closed by then.
        activity.uiHandler.post { if (activity.isAlive()) activity.watchRewardedAd() }
    }

    override fun onNegativeClick() {}
}
