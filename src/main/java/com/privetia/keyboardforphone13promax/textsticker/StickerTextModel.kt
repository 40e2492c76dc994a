/*
 * Pairs a sticker's text with its font size.
 */
package com.privetia.keyboardforphone13promax.textsticker

data class StickerTextModel(
    val text: String,
    val fontSize: Float
)
