package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** A colour counts as dark when its luminance is below one half. */
fun Int.isDarkColor(): Boolean = ColorUtils.calculateLuminance(this) < 0.5

/** Moves the colour towards white by [amount] (0..1), keeping its alpha. */
fun Int.brighten(amount: Float = 0.05f): Int = blend(this, Color.WHITE, amount)

/** Moves the colour towards black by [amount] (0..1), keeping its alpha. */
fun Int.darken(amount: Float = 0.05f): Int = blend(this, Color.BLACK, amount)

/**
 * With [awayFromDark] dark colours get brighter and light colours darker (more contrast to
 * themselves, as for a pressed state); without it the other way round.
 */
fun Int.brightenOrDarken(awayFromDark: Boolean = true): Int =
    if (isDarkColor() == awayFromDark) brighten() else darken()

private fun blend(color: Int, towards: Int, amount: Float): Int {
    val blended = ColorUtils.blendARGB(color, towards, amount.coerceIn(0f, 1f))
    return Color.argb(Color.alpha(color), Color.red(blended), Color.green(blended), Color.blue(blended))
}
