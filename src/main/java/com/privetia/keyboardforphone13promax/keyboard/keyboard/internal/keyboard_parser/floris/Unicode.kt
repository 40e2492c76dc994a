package com.privetia.keyboardforphone13promax.keyboard.keyboard.internal.keyboard_parser.floris

import android.icu.lang.UCharacter

object Unicode {
    // General category value of non-spacing marks (Mn)
    private const val NON_SPACING_MARK: Byte = 6

    /**
     * True only for Mn; spacing (Mc) and enclosing (Me) marks return false.
     */
    fun isNonSpacingMark(code: Int): Boolean {
        return UCharacter.getType(code).toByte() == NON_SPACING_MARK
    }
}
