/*
 * Carries a user's points, spending and unlocked-theme summary as read by Gson; lastCheckIn and
 * memberSince arrive as strings and may be null.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonName

data class UserStatsResponse(
    @JsonName("deviceID") val deviceId: String,
    val pointCount: Int,
    val totalEarned: Int,
    val totalSpent: Int,
    val unlockedThemes: List<String>,
    val totalThemesUnlocked: Int,
    val lastCheckIn: String?,
    val memberSince: String?
)
