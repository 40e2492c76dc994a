package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * Sync Request (Full Object)
 */
data class SyncUserDataRequest(
    @SerializedName("deviceID") val deviceId: String,
    val points: Int,
    val totalEarned: Long,
    val totalSpent: Long,
    val unlockedThemes: List<String>,
    val unlockedStickers: List<String>,
    @SerializedName("lastCheckedIn") val lastCheckInDate: Long?,
    @SerializedName("welcomeClaimed") val welcomeClaimed: Boolean = false
)
