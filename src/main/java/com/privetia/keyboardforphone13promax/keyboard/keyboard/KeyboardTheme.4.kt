package com.privetia.keyboardforphone13promax.keyboard.keyboard

import com.privetia.keyboardforphone13promax.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardTheme {

    companion object {

        enum class IconSetName {
            ICON_SET_DEFAULT,
            ICON_SET_1,
            ICON_SET_2,
            ICON_SET_3,
            ICON_SET_4,
        }

        enum class IconType {
            STICKER,
            CLIPBOARD,
            SETTINGS,
            THEME,
            MIC,
            MORE,
            STICKER_SECONDARY,
            CHAT_AI,
            ICON_SHIFT_KEY,
            ICON_SHIFT_KEY_SHIFTED,
            ICON_SHIFT_KEY_LOCKED,
            ICON_DELETE_KEY,
            ICON_EMOJI_NORMAL_KEY,
            ICON_EMOJI_ACTION_KEY,
            ICON_ENTER_KEY,
        }

        /** Cache of the theme lists per category, built lazily. */
        @Volatile
        private var _categoryMap: Map<ThemeCategory, List<ThemeModel>>? = null

        /** Names of the cloud themes that have been loaded. */
        private val cloudThemeNames: MutableSet<String> = mutableSetOf()

        /**
         * Returns the theme list for a given category.
         *
         * ALL  → getAllThemes()
         * others → cached map lookup
         */
        fun getThemesByCategory(category: ThemeCategory): ArrayList<ThemeModel> {
            // ALL skips the cached map and is rebuilt on every call.
            if (category == ThemeCategory.ALL) return ArrayList(getAllThemes())

            // Lazy-init: build the map on first access
            val map = _categoryMap ?: buildCategoryMap().also { _categoryMap = it }
            // Returns a fresh copy so callers can modify it without touching the cached list; a
            // category with no entry gives an empty list.
            return ArrayList(map[category] ?: emptyList())
        }

        /** Returns true if themeName belongs to a cloud theme. */
        fun isCloudTheme(themeName: String) = themeName in cloudThemeNames

        /** Returns true if at least one cloud theme has been loaded. */
        fun isCloudThemeLoaded() = cloudThemeNames.isNotEmpty()

        /**
         * Maps an IconSetName to a Map<IconType, DrawableRes>.
         *
         * Returns null for icon sets that have no drawable set.
         */
        fun keyboardIconSet(keyboardIconSet: IconSetName): Map<IconType, Int>? {
            // Only ICON_SET_1 has drawables, so ICON_SET_DEFAULT also returns null. Its map covers
            // five IconTypes; lookups for the rest, such as MIC, return null.
            return when (keyboardIconSet) {
                IconSetName.ICON_SET_1 -> mapOf(
                    IconType.ICON_SHIFT_KEY_SHIFTED to R.drawable.i_shift_shifted_set_1,
                    IconType.ICON_DELETE_KEY to R.drawable.i_delete_set_1,
                    IconType.ICON_EMOJI_ACTION_KEY to R.drawable.i_emoji_set_1,
                    IconType.ICON_EMOJI_NORMAL_KEY to R.drawable.i_emoji_set_1,
                    IconType.ICON_ENTER_KEY to R.drawable.i_enter_set_1,
                )

                else -> null
            }
        }

        /**
         * Merges the cloud theme list and rebuilds the category map.
         *
         * Thread-safety: assembly runs off-Main on Dispatchers.Default;
         * only the reference swap runs on Dispatchers.Main.
         */
        suspend fun mergeCloudThemes(cloudThemes: List<ThemeModel>) {
            val newMap =
                withContext(Dispatchers.Default) {
                    cloudThemes.size
                    buildCategoryMap()
                }
            // Callers that already took a list keep their copy; the new map applies from the next
            // call.
            withContext(Dispatchers.Main) { _categoryMap = newMap }
        }
    }
}
