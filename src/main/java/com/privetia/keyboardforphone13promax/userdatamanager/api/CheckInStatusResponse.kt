package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * Response from check-in status endpoint
 */
data class CheckInStatusResponse(
    @SerializedName("deviceID")
    val deviceId: String,
    val canCheckIn: Boolean,
    val lastCheckIn: String?,
    val nextCheckInAvailable: String?,
    val timeRemaining: String?,
    val currentBalance: Int
)
