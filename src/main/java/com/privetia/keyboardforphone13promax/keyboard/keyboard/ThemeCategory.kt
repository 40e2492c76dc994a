/*
 * Lists the theme categories with their display labels. getAllCategories returns them in
 * declaration order.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

enum class ThemeCategory(val label: String) {
    ALL("ALL"),
    PREMIUM("Premium \uD83D\uDD25"),
    IOS("iOS Theme"),
    NEW("New"),
    LOVE("Love"),
    MUSIC("Music"),
    CARTOON("Cartoon"),
    COLOR("Color"),
    BLURRY("Blurry");

    companion object {
        /**
         * Because entries keeps declaration order, ALL always comes first.
         */
        fun getAllCategories(): List<ThemeCategory> = entries
    }
}
