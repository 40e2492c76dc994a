/*
 * Swaps in a prebuilt theme category map, replacing KeyboardTheme's shared one.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

internal fun applyCategoryMap(newMap: Map<ThemeCategory, List<ThemeModel>>) {
    KeyboardTheme._categoryMap = newMap
}
