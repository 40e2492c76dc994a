package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName

/**
 * Request for claiming welcome gift
 */
data class ClaimWelcomeRequest(
    @SerializedName("deviceID")
    val deviceId: String,
    @SerializedName("welcomeGiftAmount")
    val welcomeGiftAmount: Int = 50
)
