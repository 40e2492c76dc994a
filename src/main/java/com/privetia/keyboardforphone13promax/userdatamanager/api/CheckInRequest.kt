package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * Request for daily check-in
 */
data class CheckInRequest(
    @SerializedName("deviceID")
    val deviceId: String,
    val rewardPoints: Int = 10
)
