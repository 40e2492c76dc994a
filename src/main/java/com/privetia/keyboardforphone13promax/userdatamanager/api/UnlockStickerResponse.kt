/*
 * Response to a sticker unlock, carrying its outcome, message, sticker name, price and user.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

data class UnlockStickerResponse(
    val success: Boolean,
    val message: String,
    val stickerName: String,
    val stickerPrice: Int,
    val user: User
)
