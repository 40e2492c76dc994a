package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * Sync Theme Response
 */
data class ThemesResponse(
    @SerializedName("deviceID") val deviceId: String,
    val unlockedThemes: List<String>,
    val totalUnlocked: Int,
    val currentBalance: Int
)
