/*
 * Models theme loading as Loading, Success carrying four theme lists, or Error with an optional
 * message.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

sealed class ThemeState {
    data object Loading : ThemeState()
    data class Success(
        val allThemes: List<ThemeModel>,
        val trendingThemes: List<ThemeModel>,
        val premiumThemes: List<ThemeModel>,
        val iphoneThemes: List<ThemeModel>
    ) : ThemeState()

    data class Error(val message: String? = null) : ThemeState()
}
