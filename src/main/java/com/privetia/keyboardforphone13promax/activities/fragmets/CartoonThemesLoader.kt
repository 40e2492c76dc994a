/*
 * Fetches the keyboard themes in the cartoon category by suspending on KeyboardTheme and returns
 * the list it gives.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel

import java.util.ArrayList

suspend fun loadCartoonThemes(): ArrayList<ThemeModel> {
    return KeyboardTheme.getThemesByCategory(ThemeCategory.CARTOON)
}
