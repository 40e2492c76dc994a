/*
 * Typed pieces of sticker text: plain text, emoji with an image file path, or emoji as text.
 */
package com.privetia.keyboardforphone13promax.textsticker

sealed class TextSegment {
    data class EmojiImage(val emoji: String, val filePath: String) : TextSegment()
    data class PlainText(val content: String) : TextSegment()
    data class EmojiText(val emoji: String) : TextSegment()
}
