/*
 * Tells cloud themes apart by name only, using names recorded during merging.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

internal fun isCloudTheme(model: ThemeModel): Boolean {
    return model.themeName in KeyboardTheme.cloudThemeNames
}
