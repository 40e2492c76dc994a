/*
 * Stroke and shadow toggles for a text sticker, with presets; constructor defaults enable both,
 * while DEFAULT disables both like NO_EFFECTS.
 */
package com.privetia.keyboardforphone13promax.textsticker

data class StickerEffectsConfig(
    val enableStroke: Boolean = true,
    val enableShadow: Boolean = true
) {
    companion object {
        val DEFAULT = StickerEffectsConfig(enableStroke = false, enableShadow = false)

        val NO_EFFECTS = StickerEffectsConfig(enableStroke = false, enableShadow = false)

        val STROKE_ONLY = StickerEffectsConfig(enableStroke = true, enableShadow = false)

        val SHADOW_ONLY = StickerEffectsConfig(enableStroke = false, enableShadow = true)
    }
}
