package com.privetia.keyboardforphone13promax.keyboard.keyboard

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils

class KeyboardTheme(val themeId: Int) {

    companion object {

        enum class IconSetName {
            ICON_SET_DEFAULT, ICON_SET_1, ICON_SET_2, ICON_SET_3, ICON_SET_4
        }

        enum class IconType {
            STICKER, CLIPBOARD, SETTINGS, THEME, MIC, MORE, STICKER_SECONDARY, CHAT_AI,
            ICON_SHIFT_KEY, ICON_SHIFT_KEY_SHIFTED, ICON_SHIFT_KEY_LOCKED,
            ICON_DELETE_KEY, ICON_EMOJI_NORMAL_KEY, ICON_EMOJI_ACTION_KEY, ICON_ENTER_KEY
        }

        /**
         * Built once, on first access, from createAllThemes(), and copied into a mutable
         * ArrayList; the default lazy mode makes that first build thread-safe.
         */
        private val allThemesDelegate = lazy {
            ArrayList(createAllThemes())
        }

        internal val cachedThemes: ArrayList<ThemeModel>
            get() = allThemesDelegate.value

        @JvmStatic
        val allThemes: List<ThemeModel>
            get() = synchronized(cachedThemes) {
                cachedThemes.toList()
            }

        internal fun buildCategoryMap(): Map<ThemeCategory, List<ThemeModel>> {
            val map = mutableMapOf<ThemeCategory, MutableList<ThemeModel>>()
            // Every category is seeded first, so it maps to an empty list rather than being absent
            // when no theme uses it.
            ThemeCategory.entries.forEach { map[it] = mutableListOf() }
            synchronized(cachedThemes) {
                cachedThemes.forEach { theme ->
                    theme.category.forEach { cat -> map[cat]?.add(theme) }
                }
            }
            // The lists are copied, so callers cannot change the map's contents through them.
            return map.mapValues { it.value.toList() }
        }

        // ─── Theme Detection ──────────────────────────────────────────────────────
        @JvmStatic
        fun getThemeByName(themeName: String?): ThemeModel? {
            if (themeName.isNullOrBlank()) return null
            synchronized(cachedThemes) {
                // Case-insensitive first match: of two names differing only in case, the earlier
                // in the list wins.
                return cachedThemes.find { it.themeName.equals(themeName, ignoreCase = true) }
            }
        }

        /**
         * ICON_SET_DEFAULT falls to the else branch. No set maps the key icons (ICON_SHIFT_KEY
         * through ICON_ENTER_KEY), so looking those up returns null.
         */
        fun getIconSet(iconSetName: IconSetName): Map<IconType, Int> = when (iconSetName) {
            IconSetName.ICON_SET_1 -> mapOf(
                IconType.STICKER to R.drawable.i_sticker_icon_set_1,
                IconType.CLIPBOARD to R.drawable.i_kpaste_icon_set_1,
                IconType.SETTINGS to R.drawable.i_ksetting_icon_set_1,
                IconType.THEME to R.drawable.i_ktheme_icon_set_1,
                IconType.MIC to R.drawable.key_mic_icon_set_1,
                IconType.MORE to R.drawable.key_more_icon_set_1,
                IconType.STICKER_SECONDARY to R.drawable.i_sticker_icon_set_1,
                IconType.CHAT_AI to R.drawable.i_ask_ai,
            )

            IconSetName.ICON_SET_2 -> mapOf(
                IconType.STICKER to R.drawable.i_sticker_icon_set_2,
                IconType.CLIPBOARD to R.drawable.i_kpaste_icon_set_2,
                IconType.SETTINGS to R.drawable.i_ksetting_icon_set_2,
                IconType.THEME to R.drawable.i_ktheme_icon_set_2,
                IconType.MIC to R.drawable.key_mic_icon_set_2,
                IconType.MORE to R.drawable.key_more_icon_set_2,
                IconType.STICKER_SECONDARY to R.drawable.i_sticker_icon_set_2,
                IconType.CHAT_AI to R.drawable.i_ask_ai,
            )

            IconSetName.ICON_SET_3 -> mapOf(
                IconType.STICKER to R.drawable.i_sticker_icon_set_3,
                IconType.CLIPBOARD to R.drawable.i_kpaste_icon_set_3,
                IconType.SETTINGS to R.drawable.i_ksetting_icon_set_3,
                IconType.THEME to R.drawable.i_ktheme_icon_set_3,
                IconType.MIC to R.drawable.key_mic_icon_set_3,
                IconType.MORE to R.drawable.key_more_icon_set_3,
                IconType.STICKER_SECONDARY to R.drawable.i_sticker_icon_set_3,
                IconType.CHAT_AI to R.drawable.i_ask_ai,
            )

            IconSetName.ICON_SET_4 -> mapOf(
                IconType.STICKER to R.drawable.i_sticker_icon_set_4,
                IconType.CLIPBOARD to R.drawable.i_kpaste_icon_set_4,
                IconType.SETTINGS to R.drawable.i_ksetting_icon_set_4,
                IconType.THEME to R.drawable.i_ktheme_icon_set_4,
                IconType.MIC to R.drawable.key_mic_icon_set_4,
                IconType.MORE to R.drawable.key_more_icon_set_4,
                IconType.STICKER_SECONDARY to R.drawable.i_sticker_icon_set_4,
                IconType.CHAT_AI to R.drawable.i_ask_ai,
            )

            else -> mapOf(
                IconType.STICKER to R.drawable.i_sticker,
                IconType.CLIPBOARD to R.drawable.i_kpaste,
                IconType.SETTINGS to R.drawable.i_ksetting_top,
                IconType.THEME to R.drawable.i_ktheme,
                IconType.MIC to R.drawable.key_mic,
                IconType.MORE to R.drawable.key_more,
                IconType.STICKER_SECONDARY to R.drawable.i_sticker,
                IconType.CHAT_AI to R.drawable.i_ask_ai,
            )
        }

        // ─── Keyboard Theme Detection ─────────────────────────────────────────────────
        @JvmStatic
        fun getKeyboardTheme(context: Context): KeyboardTheme {
            val prefs = DeviceProtectedUtils.getSharedPreferences(context)
            // With neither preference stored, the defaults give themeId 2. Any shape other than
            // exactly "Rounded", including null, counts as the default shape.
            val keyboardShape = prefs.getString("theme_style", "Material")
            val hasKeyBorders = prefs.getBoolean("theme_key_borders", true)
            // Theme ids: 1/2 for the default shape, 3/4 for rounded keys; the higher id is used with key borders
            val themeId = if (keyboardShape == "Rounded") {
                if (hasKeyBorders) 4 else 3
            } else {
                if (hasKeyBorders) 2 else 1
            }
            val keyboardTheme = KEYBOARD_THEMES.firstOrNull { it.themeId == themeId }
            // Falls back to index 1 by list position, not to themeId 1.
            return keyboardTheme ?: KEYBOARD_THEMES[1]
        }

        fun getThemeActionAndEmojiKeyLabelFlags(themeId: Int): Int {
            // Themes without key borders get the 0x100000 label flag on action and emoji keys
            return when (themeId) {
                1, 3 -> 0x100000
                else -> 0
            }
        }

        private fun applyAlphaToColor(color: Int, alpha: Int): Int {
            // Keeps RGB, replaces alpha, and clamps it to 0..255, so 300 becomes 255 and -5
            // becomes 0.
            return Color.argb(alpha.coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))
        }

        private fun getDrawableFromResId(context: Context, resId: Int): Drawable? {
            // -1 means no drawable. A resource that fails to load also yields null.
            if (resId == -1) return null
            // mutate() keeps later changes to this drawable from reaching others loaded from the
            // same resource.
            return try { context.getDrawable(resId)?.mutate() } catch (e: Exception) { null }
        }

        private fun getDrawableFromUri(context: Context, uri: Uri): Drawable? {
            // Any exception while opening or decoding yields null.
            return try {
                val inputStream = context.contentResolver.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()
                BitmapDrawable(context.resources, bitmap)
            } catch (e: Exception) { null }
        }
    }

    /**
     * Equality and hashCode depend only on themeId.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        val rhs = other as? KeyboardTheme ?: return false
        return rhs.themeId == this.themeId
    }

    override fun hashCode(): Int = themeId
}
