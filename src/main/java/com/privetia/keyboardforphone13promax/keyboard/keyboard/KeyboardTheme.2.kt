package com.privetia.keyboardforphone13promax.keyboard.keyboard

import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.BLURRY
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.CARTOON
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.COLOR
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.IOS
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.LOVE
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.MUSIC
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.NEW
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory.PREMIUM

/**
 * Holds the fixed catalogue of keyboard themes. Because this is a class rather than an object,
 * every instance builds and keeps its own copy of the list. Two instances never share entries, and
 * a change made through one is not seen by the other.
 */
class KeyboardTheme {

    // The full list of keyboard themes, each with its thumbnail, preview, name and categories,
    // built once on first use.
    private val _allThemes: ArrayList<ThemeModel> by lazy {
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
}
