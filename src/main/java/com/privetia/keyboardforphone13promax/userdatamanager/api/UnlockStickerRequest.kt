package com.privetia.keyboardforphone13promax.userdatamanager.api

import serialization.JsonName

/**
 * Request to unlock a sticker at a given price
 */
data class UnlockStickerRequest(
    @JsonName("deviceID")
    val deviceId: String,
    val stickerName: String,
    val stickerPrice: Int
)
