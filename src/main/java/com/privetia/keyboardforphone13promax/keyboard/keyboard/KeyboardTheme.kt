package com.privetia.keyboardforphone13promax.keyboard.keyboard

import com.privetia.keyboardforphone13promax.R
import java.util.concurrent.ConcurrentHashMap

import kj.a_2
import kj.c_2

/**
 * The constructor is private, so instances come from the KEYBOARD_THEMES table, each pairing a
 * theme id with its style resource.
 */
class KeyboardTheme private constructor(private val themeId: Int, val mStyleId: Int) {

  companion object Companion {
    const val THEME_CUSTOM: String = "CUSTOM_THEME"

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

    const val STYLE_MATERIAL: String = "Material"
    const val STYLE_ROUNDED: String = "Rounded"

    /**
     * Equals THEME_ID_LXX_BASE, so the default pairs with R.style.KeyboardTheme_LXX_Base.
     */
    private const val DEFAULT_THEME_ID = 1

    private const val THEME_ID_HOLO_BASE = 0
    private const val THEME_ID_LXX_BASE = 1
    private const val THEME_ID_LXX_BASE_BORDER = 2
    private const val THEME_ID_ROUNDED_BASE = 3
    private const val THEME_ID_ROUNDED_BASE_BORDER = 4

    /**
     * Volatile, so a thread reading outside the lock sees the complete map once another thread has
     * published it.
     */
    @Volatile
    private var _categoryMap: Map<ThemeCategory, List<ThemeModel>>? = null

    /**
     * Entries are listed with ids 0 to 4 in order, so each entry's position in the array equals
     * its theme id.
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

    // All known themes, built on first use
    private val _allThemes: List<ThemeModel> by lazy { emptyList<ThemeModel>() }

    /**
     * JvmStatic lets Java call this on KeyboardTheme directly rather than through Companion.
     */
    @JvmStatic
    fun getCategoryMap(): Map<ThemeCategory, List<ThemeModel>> {
      // Double-checked locking: the unlocked read returns the cached map without taking the lock,
      // and the second read inside the lock stops two threads that both saw null from each
      // building the map.
      return _categoryMap ?: synchronized(themeLock) {
        // Inside each category custom themes come first, because false sorts before true for
        // !isCustom, then names in ascending order. With no themes the result is an empty map,
        // which is still cached and never rebuilt.
        _categoryMap ?: (_allThemes
          .groupBy { it.category }
          .mapValues { it.value.sortedWith(compareBy({ !it.isCustom }, { it.name })) }
            .also { _categoryMap = it }) as Map<ThemeCategory, List<ThemeModel>>
      }
    }

    /**
     * A concurrent key set, so names can be added and read from several threads without taking
     * themeLock. JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    val cloudThemeNames: Set<String> = ConcurrentHashMap.newKeySet()

    // Guards the lazy creation of the category map
    private val themeLock: a_2 = c_2()

  }
}
