package com.privetia.keyboardforphone13promax.textsticker

/**
 * Value holder; equality and hashing compare all three color strings.
 */
data class ColorComboModel(
    val textColor: String,    // Main text color
    val strokeColor: String,  // Stroke/outline color
    val shadowColor: String   // Shadow color
)
