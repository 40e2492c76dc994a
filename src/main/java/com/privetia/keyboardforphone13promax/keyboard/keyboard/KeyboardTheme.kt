/*
 * Supplies the keyboard's look: a fixed table of key-style themes chosen from stored preferences,
 * a built-in list of named theme models grouped by category, and icon sets that map each IconType
 * to a drawable. The theme list is read through cachedThemes while holding that list's monitor,
 * and mergeCloudThemes merges downloaded themes into it and puts their names in cloudThemeNames.
 * The per-category map is built lazily in _categoryMap and replaced whole after each merge; inside
 * every category, names in cloudThemeNames sort first. Small helpers load drawables from a
 * resource id or a content Uri and set a colour's alpha.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.KeyboardTheme as OtherVersionKeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.BLURRY
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.CARTOON
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.COLOR
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.IOS
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.LOVE
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.MUSIC
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.NEW
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.PREMIUM
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * A key style (mStyleId) paired with a theme number; instances are only built in this file, either
 * from the fixed KEYBOARD_THEMES table or in getKeyboardTheme from a stored number.
 */
class KeyboardTheme private constructor(val themeId: Int, @JvmField val mStyleId: Int) {

  /**
   * Holds all shared state, so every caller in the process sees the same theme list, category map
   * and cloud-name set.
   */
  companion object Companion {

    /**
     * Selects which drawable map getIconSet returns; only ICON_SET_1 also has a key-icon map in
     * keyboardIconSet.
     */
    enum class IconSetName {
        ICON_SET_DEFAULT,
        ICON_SET_1,
        ICON_SET_2,
        ICON_SET_3,
        ICON_SET_4,
    }

    /**
     * The first eight values are keys in the getIconSet maps, and the ICON_ values are keys in
     * keyboardIconSet; ICON_SHIFT_KEY and ICON_SHIFT_KEY_LOCKED are not mapped anywhere here.
     */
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

    /**
     * A marker name that appears nowhere in _allThemes, so getThemeByName with it returns null
     * unless a cloud theme of that name is merged.
     */
    const val THEME_CUSTOM: String = "CUSTOM_THEME"

    /**
     * Most of these strings are the exact themeName values used in _allThemes, and getThemeByName
     * matches them without regard to case.
     */
    const val IOS_THEME_1: String = "Standard White"
    const val IOS_THEME_2: String = "Standard Black"
    const val IOS_THEME_3: String = "Pure White"
    const val IOS_THEME_4: String = "Soft Blue Glass"
    const val IOS_THEME_5: String = "GreyyBoard"

    const val COLOR_THEME_1: String = "Mint Green"
    const val COLOR_THEME_2: String = "Baby Blue"
    const val COLOR_THEME_3: String = "RoseLilac"
    const val COLOR_THEME_4: String = "PastelKeys"
    const val COLOR_THEME_5: String = "Golden Pastel"
    const val COLOR_THEME_6: String = "Peach Cream"
    const val COLOR_THEME_7: String = "Aqua Breeze"
    const val COLOR_THEME_8: String = "NudeSand"
    const val COLOR_THEME_9: String = "LilacyBoard"
    const val COLOR_THEME_10: String = "FreshyBoard"

    const val BLURRY_THEME_1: String = "PastelyBoard"
    const val BLURRY_THEME_2: String = "OceanMist Keyboard"
    const val BLURRY_THEME_3: String = "SunsetyBoard"
    const val BLURRY_THEME_4: String = "AuraGlow Keys"
    const val BLURRY_THEME_5: String = "TwilightSkyboard"
    const val BLURRY_THEME_6: String = "PastelMint"
    const val BLURRY_THEME_7: String = "BlushyBoard"
    const val BLURRY_THEME_8: String = "SunPop Keyboard"
    const val BLURRY_THEME_9: String = "PeachyType"
    const val BLURRY_THEME_10: String = "CandyHaze Keyboard"

    const val PREMIUM_THEME_1: String = "FrostyKeys"
    const val PREMIUM_THEME_2: String = "MidnightShadow"
    const val PREMIUM_THEME_3: String = "MintyType"
    const val PREMIUM_THEME_4: String = "SandyKeys"
    const val PREMIUM_THEME_5: String = "RosyBoard"
    const val PREMIUM_THEME_6: String = "SkylyKeys"
    const val PREMIUM_THEME_7: String = "OlivyType"
    const val PREMIUM_THEME_8: String = "LavendyBoard"
    const val PREMIUM_THEME_9: String = "BluishKeys"
    const val PREMIUM_THEME_10: String = "NeonGrid Keyboard"
    const val PREMIUM_THEME_11: String = "RainbowDreamy"
    const val PREMIUM_THEME_12: String = "XyloBoard"
    const val PREMIUM_THEME_13: String = "MelodyKeys"
    const val PREMIUM_THEME_14: String = "CandyPop Keyboard"
    const val PREMIUM_THEME_15: String = "PianoBoard"
    const val PREMIUM_THEME_16: String = "ColorTune Keyboard"
    const val PREMIUM_THEME_17: String = "AmberGlow"
    const val PREMIUM_THEME_18: String = "GlassNova"
    const val PREMIUM_THEME_19: String = "TealyKeys"
    const val PREMIUM_THEME_20: String = "PeachyGlow"
    const val PREMIUM_THEME_21: String = "SunnyKeys"
    const val PREMIUM_THEME_22: String = "DarkyType"
    const val PREMIUM_THEME_23: String = "NightSky Keyboard"
    const val PREMIUM_THEME_24: String = "HerbyBoard"
    const val PREMIUM_THEME_25: String = "SnapyKeys"
    const val PREMIUM_THEME_26: String = "DreamoBoard"
    const val PREMIUM_THEME_27: String = "WavyKeys"
    const val PREMIUM_THEME_28: String = "RetroType"
    const val PREMIUM_THEME_29: String = "GreenyGlow"
    const val PREMIUM_THEME_30: String = "RoseMist Keyboard"

    /**
     * These three names do not occur in _allThemes, so they resolve only if a merged cloud theme
     * carries them.
     */
    const val NEW_PREMIUM_THEME_1: String = "iOS Frosted White"
    const val NEW_PREMIUM_THEME_2: String = "iOS Glassy Grey"
    const val NEW_PREMIUM_THEME_3: String = "Obsidian Red"

    const val PREMIUM_THEME_31: String = "White Harmony"
    const val PREMIUM_THEME_32: String = "Deep Marine"
    const val PREMIUM_THEME_33: String = "Lilac Shine"
    const val PREMIUM_THEME_34: String = "Pine Shade"
    const val PREMIUM_THEME_35: String = "Honey Spark"
    const val PREMIUM_THEME_36: String = "Carbon Pulse"
    const val PREMIUM_THEME_37: String = "Glacier Mint"
    const val PREMIUM_THEME_38: String = "Ember Pop"
    const val PREMIUM_THEME_39: String = "Dark Teal"
    const val PREMIUM_THEME_40: String = "Titanium Slate"
    const val PREMIUM_THEME_41: String = "Red Velvet Hearts"

    const val PREMIUM_THEME_42: String = "Heartwood Passion"

    const val PREMIUM_THEME_43: String = "Blush LoveKeys"
    const val PREMIUM_THEME_44: String = "Marshmallow Romance"
    const val PREMIUM_THEME_45: String = "Electric HeartGlow"
    const val PREMIUM_THEME_46: String = "Tender Heart"
    const val PREMIUM_THEME_47: String = "NatureHeart Keys"
    const val PREMIUM_THEME_48: String = "BubbleLove Bliss"
    const val PREMIUM_THEME_49: String = "Sunset Love"
    const val PREMIUM_THEME_50: String = "RainyNight Drizzle"

    const val PREMIUM_THEME_51: String = "Toffee Cat Board"
    const val PREMIUM_THEME_52: String = "Juicemelon Keys"
    const val PREMIUM_THEME_53: String = "Panda Toon Keys"

    const val PREMIUM_THEME_54: String = "Grassland Nature"
    const val PREMIUM_THEME_55: String = "Ice slime Pop"
    const val PREMIUM_THEME_56: String = "Toasty Snack"

    const val PREMIUM_THEME_57: String = "Fluffy Kitty"
    const val PREMIUM_THEME_58: String = "PastelToon Board"

    const val PREMIUM_THEME_59: String = "CookieCraft Keys"
    const val PREMIUM_THEME_60: String = "Dark Stars Pop"

    /**
     * STYLE_MATERIAL equals the default that getKeyboardTheme reads for "theme_style", and
     * STYLE_ROUNDED is the one value it tests for.
     */
    const val STYLE_MATERIAL: String = "Material"
    const val STYLE_ROUNDED: String = "Rounded"

    private const val DEFAULT_THEME_ID = 1

    /**
     * Each id equals its position in KEYBOARD_THEMES, so index 1 is also the LXX base theme.
     */
    private const val THEME_ID_HOLO_BASE = 0
    private const val THEME_ID_LXX_BASE = 1
    private const val THEME_ID_LXX_BASE_BORDER = 2
    private const val THEME_ID_ROUNDED_BASE = 3
    private const val THEME_ID_ROUNDED_BASE_BORDER = 4

    @Volatile
    internal var _categoryMap: Map<ThemeCategory, List<ThemeModel>>? = null

    /**
     * Five fixed key styles; getKeyboardTheme only ever picks ids 1 to 4 from this table.
     */
    private val KEYBOARD_THEMES: Array<KeyboardTheme> = arrayOf(
      KeyboardTheme(
        THEME_ID_HOLO_BASE,
        R.style.KeyboardTheme_HoloBase
      ),
      KeyboardTheme(
        THEME_ID_LXX_BASE,
        R.style.KeyboardTheme_LXX_Base
      ),
      KeyboardTheme(
        THEME_ID_LXX_BASE_BORDER,
        R.style.KeyboardTheme_LXX_Base_Border
      ),
      KeyboardTheme(
        THEME_ID_ROUNDED_BASE,
        R.style.KeyboardTheme_Rounded_Base
      ),
      KeyboardTheme(
        THEME_ID_ROUNDED_BASE_BORDER,
        R.style.KeyboardTheme_Rounded_Base_Border
      ),
    )

    // The full list of keyboard themes, each with its thumbnail, preview, name and categories,
    // built once on first use.
    internal val _allThemes: ArrayList<ThemeModel> by lazy {
        // List order is what allThemes and the ALL category return, unsorted. A theme with several
        // categories, such as DarkyType with NEW, IOS and PREMIUM, shows up in every one of them.
        // The height argument is passed only where set, so the first two entries keep ThemeModel's
        // own default.
        arrayListOf(
        ThemeModel(R.drawable.d1_thumb,   R.drawable.preview_d1,  "Standard White",  listOf(IOS)),
        ThemeModel(R.drawable.d2_thumb,   R.drawable.preview_d2,  "Standard Black",       listOf(IOS)),
        ThemeModel(R.drawable.d3_thumb,   R.drawable.preview_d3,  "Pure White",    listOf(IOS), height = 14),
        ThemeModel(R.drawable.d4_thumb,   R.drawable.preview_d4,  "Soft Blue Glass",       listOf(IOS), height = 14),
        ThemeModel(R.drawable.d5_thumb,   R.drawable.preview_d5,  "GreyyBoard", listOf(IOS), height = 12),
        ThemeModel(R.drawable.thumb_theme_1,  R.drawable.preview_1,  "FrostyKeys",     listOf(NEW, IOS),          height = 14),
        ThemeModel(R.drawable.thumb_theme_2,  R.drawable.preview_2,  "MidnightShadow",        listOf(NEW, IOS),      height = 14),
        ThemeModel(R.drawable.thumb_theme_3,  R.drawable.preview_3,  "MintyType", listOf(NEW),                height = 16),
        ThemeModel(R.drawable.thumb_theme_4,  R.drawable.preview_4,  "SandyKeys",      listOf(NEW),              height = 16),
        ThemeModel(R.drawable.thumb_theme_5,  R.drawable.preview_5,  "RosyBoard",     listOf(NEW),                height = 12),
        ThemeModel(R.drawable.thumb_theme_6,  R.drawable.preview_6,  "SkylyKeys",      listOf(NEW),              height = 18),
        ThemeModel(R.drawable.thumb_theme_7,  R.drawable.preview_7,  "OlivyType",  listOf(NEW),                height = 16),
        ThemeModel(R.drawable.thumb_theme_8,  R.drawable.preview_8,  "LavendyBoard",  listOf(NEW),                height = 16),
        ThemeModel(R.drawable.thumb_theme_9,  R.drawable.preview_9,  "BluishKeys",     listOf(NEW),              height = 14),
        ThemeModel(R.drawable.thumb_theme_10, R.drawable.preview_10, "NeonGrid Keyboard", listOf(NEW),             height = 18),
        ThemeModel(R.drawable.thumb_theme_11, R.drawable.preview_11, "RainbowDreamy",     listOf(MUSIC, PREMIUM),   height = 18),
        ThemeModel(R.drawable.thumb_theme_12, R.drawable.preview_12, "XyloBoard",    listOf(MUSIC),             height = 16),
        ThemeModel(R.drawable.thumb_theme_13, R.drawable.preview_13, "MelodyKeys",      listOf(MUSIC),           height = 16),
        ThemeModel(R.drawable.thumb_theme_14, R.drawable.preview_14, "CandyPop Keyboard",   listOf(MUSIC, PREMIUM),height = 20),
        ThemeModel(R.drawable.thumb_theme_15, R.drawable.preview_15, "PianoBoard",        listOf(MUSIC),           height = 20),
        ThemeModel(R.drawable.thumb_theme_16, R.drawable.preview_16, "ColorTune Keyboard",     listOf(MUSIC),         height = 20),
        ThemeModel(R.drawable.thumb_theme_17, R.drawable.preview_17, "AmberGlow",     listOf(NEW),                height = 18),
        ThemeModel(R.drawable.thumb_theme_18, R.drawable.preview_18, "GlassNova",      listOf(NEW, IOS),         height = 18),
        ThemeModel(R.drawable.thumb_theme_19, R.drawable.preview_19, "TealyKeys",      listOf(NEW),              height = 18),
        ThemeModel(R.drawable.thumb_theme_20, R.drawable.preview_20, "PeachyGlow",     listOf(NEW),              height = 18),
        ThemeModel(R.drawable.thumb_theme_21, R.drawable.preview_21, "SunnyKeys",        listOf(NEW, IOS),       height = 20),
        ThemeModel(R.drawable.thumb_theme_22, R.drawable.preview_22, "DarkyType",  listOf(NEW, IOS, PREMIUM), height = 20),
        ThemeModel(R.drawable.thumb_theme_23, R.drawable.preview_23, "NightSky Keyboard",      listOf(NEW),       height = 18),
        ThemeModel(R.drawable.thumb_theme_24, R.drawable.preview_24, "HerbyBoard",     listOf(NEW),                height = 12),
        ThemeModel(R.drawable.thumb_theme_25, R.drawable.preview_25, "SnapyKeys",      listOf(CARTOON),            height = 14),
        ThemeModel(R.drawable.thumb_theme_26, R.drawable.preview_26, "DreamoBoard",    listOf(CARTOON),            height = 12),
        ThemeModel(R.drawable.thumb_theme_27, R.drawable.preview_27, "WavyKeys",     listOf(NEW),                  height = 18),
        ThemeModel(R.drawable.thumb_theme_28, R.drawable.preview_28, "RetroType",  listOf(NEW),                height = 20),
        ThemeModel(R.drawable.thumb_theme_29, R.drawable.preview_29, "GreenyGlow",      listOf(NEW),               height = 20),
        ThemeModel(R.drawable.thumb_theme_30, R.drawable.preview_30, "RoseMist Keyboard",  listOf(NEW),           height = 18),
        ThemeModel(R.drawable.thumb_theme_31, R.drawable.preview_31, "White Harmony",    listOf(NEW),             height = 14),
        ThemeModel(R.drawable.thumb_theme_32, R.drawable.preview_32, "Deep Marine",      listOf(NEW),             height = 18),
        ThemeModel(R.drawable.thumb_theme_33, R.drawable.preview_33, "Lilac Shine",      listOf(NEW),             height = 18),
        ThemeModel(R.drawable.thumb_theme_34, R.drawable.preview_34, "Pine Shade",       listOf(NEW),             height = 18),
        ThemeModel(R.drawable.thumb_theme_35, R.drawable.preview_35, "Honey Spark",      listOf(NEW),             height = 20),
        ThemeModel(R.drawable.thumb_theme_36, R.drawable.preview_36, "Carbon Pulse",     listOf(NEW),             height = 22),
        ThemeModel(R.drawable.thumb_theme_37, R.drawable.preview_37, "Glacier Mint",     listOf(NEW),             height = 12),
        ThemeModel(R.drawable.thumb_theme_38, R.drawable.preview_38, "Ember Pop",        listOf(NEW),             height = 18),
        ThemeModel(R.drawable.thumb_theme_39, R.drawable.preview_39, "Dark Teal",        listOf(NEW, IOS),        height = 18),
        ThemeModel(R.drawable.thumb_theme_40, R.drawable.preview_40, "Titanium Slate",   listOf(NEW, IOS),        height = 18),
        ThemeModel(R.drawable.thumb_theme_41, R.drawable.preview_41, "Red Velvet Hearts",     listOf(LOVE),        height = 20),
        ThemeModel(R.drawable.thumb_theme_42, R.drawable.preview_42, "Heartwood Passion",     listOf(LOVE),        height = 20),
        ThemeModel(R.drawable.thumb_theme_43, R.drawable.preview_43, "Blush LoveKeys",       listOf(LOVE),           height = 18),
        ThemeModel(R.drawable.thumb_theme_44, R.drawable.preview_44, "Marshmallow Romance",     listOf(LOVE),    height = 14),
        ThemeModel(R.drawable.thumb_theme_45, R.drawable.preview_45, "Electric HeartGlow",     listOf(LOVE),    height = 30),
        ThemeModel(R.drawable.thumb_theme_46, R.drawable.preview_46, "Tender Heart",     listOf(LOVE),             height = 16),
        ThemeModel(R.drawable.thumb_theme_47, R.drawable.preview_47, "NatureHeart Keys", listOf(LOVE),          height = 12),
        ThemeModel(R.drawable.thumb_theme_48, R.drawable.preview_48, "BubbleLove Bliss",  listOf(LOVE),          height = 18),
        ThemeModel(R.drawable.thumb_theme_49, R.drawable.preview_49, "Sunset Love",   listOf(LOVE),          height = 16),
        ThemeModel(R.drawable.thumb_theme_50, R.drawable.preview_50, "RainyNight Drizzle",   listOf(LOVE),    height = 14),
        ThemeModel(R.drawable.thumb_theme_51, R.drawable.preview_51, "Toffee Cat Board",   listOf(CARTOON),       height = 12),
        ThemeModel(R.drawable.thumb_theme_52, R.drawable.preview_52, "Juicemelon Keys",  listOf(CARTOON),        height = 18),
        ThemeModel(R.drawable.thumb_theme_53, R.drawable.preview_53, "Panda Toon Keys",   listOf(CARTOON),        height = 22),
        ThemeModel(R.drawable.thumb_theme_54, R.drawable.preview_54, "Grassland Nature", listOf(CARTOON),         height = 22),
        ThemeModel(R.drawable.thumb_theme_55, R.drawable.preview_55, "Ice slime Pop",    listOf(CARTOON),        height = 14),
        ThemeModel(R.drawable.thumb_theme_56, R.drawable.preview_56, "Toasty Snack",      listOf(CARTOON),       height = 12),
        ThemeModel(R.drawable.thumb_theme_57, R.drawable.preview_57, "Fluffy Kitty",     listOf(CARTOON),        height = 22),
        ThemeModel(R.drawable.thumb_theme_58, R.drawable.preview_58, "PastelToon Board",   listOf(CARTOON),        height = 22),
        ThemeModel(R.drawable.thumb_theme_59, R.drawable.preview_59, "CookieCraft Keys",  listOf(CARTOON),        height = 14),
        ThemeModel(R.drawable.thumb_theme_60, R.drawable.preview_60, "Dark Stars Pop",  listOf(CARTOON),         height = 18),
        ThemeModel(R.drawable.c1_thumb,  R.drawable.preview_c1,  "Mint Green",            listOf(COLOR),         height = 12),
        ThemeModel(R.drawable.c2_thumb,  R.drawable.preview_c2,  "Baby Blue",       listOf(COLOR),               height = 14),
        ThemeModel(R.drawable.c3_thumb,  R.drawable.preview_c3,  "RoseLilac",      listOf(COLOR),                height = 12),
        ThemeModel(R.drawable.c4_thumb, R.drawable.preview_c4,  "PastelKeys",     listOf(COLOR),                  height = 14),
        ThemeModel(R.drawable.c5_thumb,   R.drawable.preview_c5,  "Golden Pastel",  listOf(COLOR),                height = 12),
        ThemeModel(R.drawable.c6_thumb,   R.drawable.preview_c6,  "Peach Cream",    listOf(COLOR),                height = 14),
        ThemeModel(R.drawable.c7_thumb, R.drawable.preview_c7,  "Aqua Breeze",    listOf(COLOR),                  height = 12),
        ThemeModel(R.drawable.c8_thumb,   R.drawable.preview_c8,  "NudeSand",      listOf(COLOR),               height = 14),
        ThemeModel(R.drawable.c9_thumb,   R.drawable.preview_c9,  "LilacyBoard",       listOf(COLOR),               height = 12),
        ThemeModel(R.drawable.c10_thumb,   R.drawable.preview_c10,  "FreshyBoard",       listOf(COLOR),               height = 14),
        ThemeModel(R.drawable.blr1_thumb,   R.drawable.preview_blr1,  "PastelyBoard",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr2_thumb,   R.drawable.preview_blr2,  "OceanMist Keyboard",       listOf(BLURRY),            height = 18),
        ThemeModel(R.drawable.blr3_thumb,   R.drawable.preview_blr3,  "SunsetyBoard",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr4_thumb,   R.drawable.preview_blr4,  "AuraGlow Keys",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr5_thumb,   R.drawable.preview_blr5,  "TwilightSkyboard",       listOf(BLURRY),            height = 18),
        ThemeModel(R.drawable.blr6_thumb,   R.drawable.preview_blr6,  "PastelMint",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr7_thumb,   R.drawable.preview_blr7,  "BlushyBoard",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr8_thumb,   R.drawable.preview_blr8,  "SunPop Keyboard",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr9_thumb,   R.drawable.preview_blr9,  "PeachyType",       listOf(BLURRY),               height = 18),
        ThemeModel(R.drawable.blr10_thumb,   R.drawable.preview_blr10,  "CandyHaze Keyboard",       listOf(BLURRY),            height = 18)
        )
    }

    /**
     * Only categories that hold at least one theme get a key here. buildCategoryMap, by contrast,
     * gives every ThemeCategory a key, even when its list is empty, so callers should not rely on
     * which keys are present.
     */
    @JvmStatic
    fun getCategoryMap(): Map<ThemeCategory, List<ThemeModel>> {
      // Double-checked creation: the volatile field is read without a lock, and only on null is it
      // checked again under themeLock, which serves here as a plain monitor. Example: a cloud
      // theme "Zeta" sorts before a built-in "Alpha" because its key (false, "Zeta") is less than
      // (true, "Alpha").
      return _categoryMap ?: synchronized(themeLock) {
        // Inside each category cloud themes come first, because false sorts before true for
        // !isCloudTheme, then names in ascending order. A theme is listed under each of its
        // categories. With no themes the result is an empty map, which is still cached and never
        // rebuilt.
        _categoryMap ?: (synchronized(cachedThemes) { _allThemes.toList() }
          .flatMap { theme -> theme.category.map { it to theme } }
          .groupBy({ it.first }, { it.second })
          .mapValues { it.value.sortedWith(compareBy({ !isCloudTheme(it.themeName) }, { it.themeName })) }
            .also { _categoryMap = it }) as Map<ThemeCategory, List<ThemeModel>>
      }
    }

    /**
     * Filled by mergeCloudThemes and never emptied in this file. The concurrent set lets the sort
     * comparators and isCloudThemeLoaded read it while a merge is adding names.
     */
    @JvmField
    val cloudThemeNames: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Guards the lazy creation of the category map
    internal val themeLock: Mutex = Mutex()

    /**
     * The built-in list above, into which the cloud themes are merged; the default lazy mode
     * makes its first build thread-safe.
     */
    internal val cachedThemes: ArrayList<ThemeModel>
        get() = _allThemes

    @JvmStatic
    val allThemes: List<ThemeModel>
        @JvmName("allThemesCopy") get() = synchronized(cachedThemes) {
            cachedThemes.toList()
        }

    @JvmStatic
    fun getAllThemes(): List<ThemeModel> = allThemes

    /**
     * Pre-filling every category makes map[cat] non-null for any category a theme names, so no
     * theme is dropped. Sorting runs after the lock is released, on lists only this call holds.
     */
    internal fun buildCategoryMap(): Map<ThemeCategory, List<ThemeModel>> {
        val map = mutableMapOf<ThemeCategory, MutableList<ThemeModel>>()
        ThemeCategory.entries.forEach { map[it] = mutableListOf() }
        synchronized(cachedThemes) {
            cachedThemes.forEach { theme ->
                theme.category.forEach { cat -> map[cat]?.add(theme) }
            }
        }
        // The lists are copied, sorted as in getCategoryMap, so callers cannot change the map's
        // contents through them.
        return map.mapValues { it.value.sortedWith(compareBy({ !isCloudTheme(it.themeName) }, { it.themeName })) }
    }

    // ─── Theme Detection ──────────────────────────────────────────────────────
    @JvmStatic
    fun getThemeByName(themeName: String?): ThemeModel? {
        // Null, empty or whitespace-only names return null without taking the lock.
        if (themeName.isNullOrBlank()) return null
        synchronized(cachedThemes) {
            // The first match wins, and after a merge that is the cloud model, since a same-named
            // built-in entry is replaced in place. Example: "frostykeys" finds "FrostyKeys".
            return cachedThemes.find { it.themeName.equals(themeName, ignoreCase = true) }
        }
    }

    /**
     * ICON_SET_DEFAULT falls to the else branch. Every set has the same eight keys, maps
     * STICKER_SECONDARY to the same drawable as STICKER, and shares one CHAT_AI drawable.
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

    /** Where the theme screens store the picked theme number; KeyboardSwitcher reads it back. */
    const val KEYBOARD_THEME_KEY = "pref_keyboard_theme_20140509"

    @JvmStatic
    fun saveKeyboardThemeId(themeId: Int, prefs: SharedPreferences) {
        // The number is stored as a string because getKeyboardTheme reads it back with getString
        // and toIntOrNull; apply() writes the change asynchronously.
        prefs.edit().putString(KEYBOARD_THEME_KEY, themeId.toString()).apply()
    }

    // ─── Keyboard Theme Detection ─────────────────────────────────────────────────
    @JvmStatic
    fun getKeyboardTheme(context: Context): KeyboardTheme {
        // Both the stored theme number and the shape and border settings come from this one
        // preferences instance.
        val prefs = DeviceProtectedUtils.getSharedPreferences(context)
        // The theme number the other version's theme screens saved (a launcher theme's Apply
        // clears it) is the keys' theme, in the key style of that version's table.
        prefs.getString(KEYBOARD_THEME_KEY, null)?.toIntOrNull()?.let {
            // Any integer is accepted, including one outside 0 to 4; the style comes from the
            // alias-imported OtherVersionKeyboardTheme class. A stored string that is not a
            // number, such as "abc", gives null and falls through to the shape and border
            // settings.
            return KeyboardTheme(it, OtherVersionKeyboardTheme.getKeyboardTheme(prefs).mStyleId)
        }
        // The match is exact and case-sensitive, so anything other than "Rounded", including a
        // missing key, counts as the default shape.
        val keyboardShape = prefs.getString("theme_style", "Material")
        val hasKeyBorders = prefs.getBoolean("theme_key_borders", true)
        // Theme ids: 1/2 for the default shape, 3/4 for rounded keys; the higher id is used with key borders
        val themeId = if (keyboardShape == "Rounded") {
            // Example: "Rounded" with borders on gives id 4, which is ROUNDED_BASE_BORDER.
            if (hasKeyBorders) 4 else 3
        } else {
            if (hasKeyBorders) 2 else 1
        }
        // Ids 1 to 4 are all in the table, so the lookup finds one; index 1 is the LXX base theme.
        val keyboardTheme = KEYBOARD_THEMES.firstOrNull { it.themeId == themeId }
        return keyboardTheme ?: KEYBOARD_THEMES[1]
    }

    /**
     * Keyed on the number alone, so a stored custom number other than 1 or 3 also gets 0.
     */
    fun getThemeActionAndEmojiKeyLabelFlags(themeId: Int): Int {
        // Themes without key borders get the 0x100000 label flag on action and emoji keys
        return when (themeId) {
            // These are the no-border ids for each shape; 0, 2, 4 and every other value give 0.
            1, 3 -> 0x100000
            else -> 0
        }
    }

    /**
     * The colour's own alpha is discarded and the new one is clamped. Example: 0x80FF0000 with
     * alpha 300 becomes 0xFFFF0000, and with -5 becomes 0x00FF0000.
     */
    internal fun applyAlphaToColor(color: Int, alpha: Int): Int {
        return Color.argb(alpha.coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))
    }

    internal fun getDrawableFromResId(context: Context, resId: Int): Drawable? {
        // -1 is the "no drawable" value, and it returns null without touching resources.
        if (resId == -1) return null
        // mutate() gives this drawable its own state, so changing its tint or alpha does not alter
        // other users of the same resource. A missing or invalid id throws, and that is turned
        // into null.
        return try { context.getDrawable(resId)?.mutate() } catch (e: Exception) { null }
    }

    /**
     * Returns null when the stream cannot be opened or the data does not decode to a bitmap. A
     * null stream makes decodeStream return null, so no drawable is made.
     */
    internal fun getDrawableFromUri(context: Context, uri: Uri): Drawable? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
            bitmap?.let { BitmapDrawable(context.resources, it) }
        } catch (e: Exception) { null }
    }

    /**
     * Returns the theme list for a given category.
     *
     * ALL  → getAllThemes()
     * others → cached map lookup
     */
    fun getThemesByCategory(category: ThemeCategory): ArrayList<ThemeModel> {
        // ALL bypasses the category map and returns the whole list in its built-in order rather
        // than sorted.
        if (category == ThemeCategory.ALL) return ArrayList(getAllThemes())

        // Lazy-init: build the map on first access
        val map = _categoryMap ?: buildCategoryMap().also { _categoryMap = it }
        // A new ArrayList each call keeps caller edits out of the cached map. A category with no
        // key gives an empty list.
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
        // Only ICON_SET_1 has key icons, and it maps both emoji key types to the same drawable;
        // every other set returns null, so callers must fall back to their own icons.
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
        // The new map is built entirely before the field is assigned, so readers see either the
        // old map or the complete new one.
        val newMap =
            withContext(Dispatchers.Default) {
                // A cloud theme replaces the listed theme of the same name, else it is added.
                synchronized(cachedThemes) {
                    // Names are compared with ==, which is case-sensitive, unlike getThemeByName.
                    // A duplicate name in cloudThemes is added once and then replaced by its later
                    // copy.
                    cloudThemes.forEach { cloud ->
                        val at = cachedThemes.indexOfFirst { it.themeName == cloud.themeName }
                        if (at >= 0) cachedThemes[at] = cloud else cachedThemes.add(cloud)
                        // Replaced names are recorded too, so a replaced built-in name sorts as a
                        // cloud theme.
                        cloudThemeNames.add(cloud.themeName)
                    }
                }
                // Built after the list's lock is released; buildCategoryMap takes that lock again
                // itself.
                buildCategoryMap()
            }
        // The swap runs on Dispatchers.Main, so the caller needs an available Main dispatcher; the
        // @Volatile field makes the new map visible to other threads.
        withContext(Dispatchers.Main) { _categoryMap = newMap }
    }

  }

  /**
   * Equality uses themeId alone. A theme built in getKeyboardTheme from a stored number therefore
   * equals the table entry with that id, even when its mStyleId differs.
   */
  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      val rhs = other as? KeyboardTheme ?: return false
      return rhs.themeId == this.themeId
  }

  /**
   * Agrees with equals because only themeId feeds both.
   */
  override fun hashCode(): Int = themeId
}
