/*
 * Holds a background's id, drawable and color; not a data class, so equality is by reference.
 */
package com.privetia.keyboardforphone13promax.Model

class ModelCustomThemeBg(
    val bgThemeId: Int,
    val bgThemeDrawable: Int,
    val bgThemeColor: Int
)
