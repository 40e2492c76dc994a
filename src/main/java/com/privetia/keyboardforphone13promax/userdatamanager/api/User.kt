/*
 * Holds one user record as read through Gson, where the annotated fields take their JSON keys from
 * the annotations; the two timestamps may be null.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonName

data class User(
    @JsonName("deviceID") val deviceId: String,
    val pointCount: Int,
    val totalEarned: Int,
    val totalSpent: Int,
    val unlockedThemes: List<String>,
    val unlockedStickers: List<String>,
    @JsonName("createdAt") val createdAt: Long?,
    @JsonName("lastCheckedIn") val lastCheckedIn: Long?,
    @JsonName("welcomeClaimed") val welcomeClaimed: Boolean = false
)
