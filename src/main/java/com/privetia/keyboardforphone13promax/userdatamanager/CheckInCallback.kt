/*
 * Adapts the reward callback interface to two lambdas, giving the success lambda the fixed
 * expected reward alongside the new balance.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

class CheckInCallback(
    private val onSuccess: (Int, Int) -> Unit,
    private val expectedReward: Int,
    private val onError: (String) -> Unit
) : UserDataManager.RewardCallback {

    override fun onSuccess(newBalance: Int) =
        onSuccess(expectedReward, newBalance)

    override fun onFailure(reason: String) =
        onError(reason)
}
