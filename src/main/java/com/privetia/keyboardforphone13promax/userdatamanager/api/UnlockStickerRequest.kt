package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Request to unlock a sticker at a given price
 */
data class UnlockStickerRequest(
    @JsonName("deviceID")
    val deviceId: String,
    val stickerName: String,
    val stickerPrice: Int
)
