package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Request to unlock a theme at a given price
 */
data class UnlockThemeRequest(
    @JsonName("deviceID")
    val deviceId: String,
    val themeName: String,
    val themePrice: Int
)
