/*
 * Holds one keyboard theme's colours and drawables and applies them to views. get maps a ColorType
 * to a colour int, getColorFilter and the two setColor methods tint icons and drawables, and
 * setBackground styles a view's background according to the type's position in ColorType. State
 * lists and colour filters are computed once at construction from the constructor parameters, many
 * of which default to earlier parameters. On first use, the keyboard background image is converted
 * to a bitmap sized to the view it is set on, and that drawable replaces keyboardBackground for
 * later calls. The companion object builds instances from the custom maker's SharedPref settings,
 * a downloaded theme via CloudThemeManager, or a built-in light or dark fallback.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.common

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.graphics.BlendModeCompat

import androidx.core.graphics.drawable.toBitmap
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.brighten
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.brightenOrDarken
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.darken
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.isDarkColor
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig
import com.privetia.keyboardforphone13promax.userdatamanager.CloudThemeManager
import com.privetia.keyboardforphone13promax.utlis.CommonUtils

/**
 * Implementation of [Colors] holding the colors and drawables of a keyboard theme.
 */
class DefaultColors constructor(
    override val themeStyle: String,

    override val keyArrangementAlgoID: Int = 0,
    override var keyboardBackground: Drawable?,
    override val backgroundColor: Int,
    override val bgDarkness: Int = 0,
    override val keyTransparency: Int = 100,
    override val keyBackground: Drawable?,
    override val keyTextColor: Int,
    override val funcKeyBackground: Drawable?,
    override val funKeyIconColor: Int = keyTextColor,
    override val funcKeyBackgroundTint: Int? = null,
    override val func2KeyBackground: Drawable?,
    override val fun2KeyIconColor: Int = funKeyIconColor,
    override val numKeyBackgroundColor: Int = backgroundColor,
    override val numFunKeyBackgroundColor: Int = backgroundColor,
    override val numActionKeyBackgroundColor: Int = numFunKeyBackgroundColor,
    override val numKeyBackgroundDrawable: Drawable? = null,
    override val numKey2BackgroundDrawable: Drawable? = null,
    override val numFunKeyBackgroundDrawable: Drawable? = null,
    override val numFun2KeyBackgroundDrawable: Drawable? = null,
    override val numActionKeyBackgroundDrawable: Drawable? = null,
    override val numPadKeyBackgroundDrawable: Drawable? = null,
    override val numPadFunBackgroundDrawable: Drawable? = null,
    override val numPadActionBackgroundDrawable: Drawable? = null,
    override val numFunKeyBackgroundDrawableRight: Drawable? = numFunKeyBackgroundDrawable,
    override val numFun2KeyBackgroundDrawableRight: Drawable? = numFun2KeyBackgroundDrawable,
    override val funcKeyBackgroundRight: Drawable? = funcKeyBackground,
    override val func2KeyBackgroundRight: Drawable? = func2KeyBackground,
    override val actionKeyBackground: Drawable? = funcKeyBackgroundRight,
    override val symbolActionKeyBackground: Drawable? = funcKeyBackground,

    override val numKeyTextColor: Int = keyTextColor,
    override val numFunKeyTextColor: Int = funKeyIconColor,

    override val spaceBar: Drawable?,
    override val keyHintTextColor: Int = keyTextColor,
    override val hasKeyBorders: Boolean = true,

    override val keyDrawables: List<Drawable>? = null,
    override val numKeyDrawables: List<Drawable>? = null,
    override val numPadKeyDrawables: List<Drawable>? = null,
    override val numKeyFunDrawables: List<Drawable>? = null,
    override val numPadKeyFunDrawables: List<Drawable>? = null,

    override val keyPreviewBackground: Int = Color.BLUE,
    override val keyPreviewBackgroundDrawable: Drawable? = null,
    override val keyPreviewTextColor: Int = Color.MAGENTA,
    override val popupMainBackgroundColor: Int = keyPreviewBackground,
    override val popupMainBackgroundConfig: PopupCardConfig? = null,
    override val popupsKeyColor: Int = Color.WHITE,
    override val popupsKeyBackground: Drawable? = null,
    override val popupKeyTextColor: Int = keyTextColor,
    override val popupKeyPressedTextColor: Int = popupKeyTextColor,
    override val selectedItemBGColor: Int = popupsKeyColor,
    override val selectedItemTextColor: Int = popupKeyPressedTextColor,
    override val unSelectedItemBGColor: Int = popupMainBackgroundColor,
    override val unSelectedItemTextColor: Int = popupKeyTextColor,

    override val suggestionTextColor: Int = keyTextColor,
    override val suggestionStripBGColor: Int = Color.TRANSPARENT,
    override var suggestionStripBGDrawable: Drawable? = null,

    override val optionTopColor: Int,
    override val optionItemColor: Int,
    override val optionItemConfig: PopupCardConfig? = null,
    override val allOptionItemBGDrawable: Drawable? = null,

    override val optionBgColor: Int = backgroundColor,
    override var optionBackground: Drawable? = ColorDrawable(optionBgColor),
    override val optionMainTextColor: Int = keyTextColor,
    override val optionHintTextColor: Int = keyHintTextColor,
    override val optionTopStripColor: Int = optionMainTextColor,
    override val optionSelectedTextColor: Int = selectedItemTextColor,
    override val optionUnselectedTextColor: Int = unSelectedItemTextColor,
    override val optionSelectedBGColor: Int = selectedItemBGColor,

    override val accent: Int = numFunKeyBackgroundColor,
    override val gesture: Int = accent,

    override val customKeyColor: Int = Color.WHITE,
    override val customKeyAlpha: Int = 255,

    override val typeface: Typeface? = null,

    override val isNoKeyLayout: Boolean = false,
    override val isHaveSpecialIcons: Boolean = false,
    override val needToSetExtraPadding: Boolean = false,

    override val isFullKeyWidthTheme: Boolean = false,

    override val overriddenTextSize: Float? = null,
    override val iconSetName: KeyboardTheme.Companion.IconSetName = KeyboardTheme.Companion.IconSetName.ICON_SET_1,
    override val keyboardIconSetName: KeyboardTheme.Companion.IconSetName = KeyboardTheme.Companion.IconSetName.ICON_SET_DEFAULT,
    override val suggestionIconColors: List<Int>? = null,
    override val suggestionIconBgDrawable: Drawable? = null,

    override val optionBottomStripDrawable: Drawable? = null,
    override val inBoardTextFieldBGColor: Int = optionTopColor,
    override val inBoardTextFieldTextColor: Int = suggestionTextColor,
    override val emojiPanelSearchFieldBGColor: Int = optionItemColor,
    override val emojiPanelSearchFieldTextColor: Int = optionHintTextColor,
    override val emojiPanelTextColor: Int = optionMainTextColor
) : Colors {
    private val adjustedBackground = if (backgroundColor.isDarkColor()) {
        backgroundColor.brighten()
    } else {
        backgroundColor.darken()
    }
    private val doubleAdjustedBackground =
        if (backgroundColor.isDarkColor()) adjustedBackground
            .brighten()
        else adjustedBackground.darken()
    private val adjustedBackgroundStateList = stateList(doubleAdjustedBackground, adjustedBackground)
    private val stripBackgroundList = if (keyboardBackground != null) {
        stateList(
            if (backgroundColor.isDarkColor()) {
                0x22FFFFFF
            } else {
                0x11000000
            },
            Color.TRANSPARENT
        )
    } else if (hasKeyBorders) {
        stateList(
            adjustedBackground,
            backgroundColor
        )
    } else {
        stateList(
            doubleAdjustedBackground,
            adjustedBackground
        )
    }
    // Shared by setBackground's default branch and by its background-image branch when there is no
    // image; it is built once here rather than per call.
    private val backgroundFilter = colorFilter(backgroundColor)
    private val suggestionTextFilter = colorFilter(suggestionTextColor)
    private val accentColorFilter = colorFilter(accent)
    private val navBar = backgroundColor
    private val adjustedBackgroundFilter = colorFilter(adjustedBackground)
    private val keyPreviewBackgroundFilter = colorFilter(keyPreviewBackground)
    private val backgroundStateList = stateList(
        backgroundColor.brightenOrDarken(true),
        backgroundColor
    )
    // Pairs numFunKeyBackgroundColor with a variant that is brightened when isDarkColor reports it
    // dark and darkened otherwise. setColor tints drawables with it for ordinals 21, 22, 14, 19
    // and 20.
    private val numFunKeyKeyStateList = stateList(
        if (numFunKeyBackgroundColor.isDarkColor()) {
            numFunKeyBackgroundColor.brighten()
        } else {
            numFunKeyBackgroundColor.darken()
        },
        numFunKeyBackgroundColor
    )
    // Built the same way from numActionKeyBackgroundColor. setColor uses it only for ordinal 23.
    private val numActionKeyKeyKeyStateList = stateList(
        if (numActionKeyBackgroundColor.isDarkColor()) {
            numActionKeyBackgroundColor.brighten()
        } else {
            numActionKeyBackgroundColor.darken()
        },
        numActionKeyBackgroundColor
    )
    // Despite its name, this list is built from numKeyBackgroundColor and its
    // brightenOrDarken(true) variant. setColor uses it for ordinals 15, 13 and 16.
    private val numFunKeyKeyStateList2 = stateList(
        numKeyBackgroundColor.brightenOrDarken(true),
        numKeyBackgroundColor
    )
    // Pairs popupsKeyColor with transparent, so the popup-key drawables it tints (ordinals 42, 44
    // and 3) show either the popup key colour or nothing.
    private val popupKeyStateList = stateList(
        popupsKeyColor,
        Color.TRANSPARENT
    )
    // These filters are created once and reused by getColorFilter. The branches there that call
    // colorFilter directly build a new filter on every call.
    private val suggestionStripIconColorFilter = colorFilter(suggestionTextColor)
    private val funKeyIconColorFilter = colorFilter(funKeyIconColor)
    private val fun2KeyIconColorFilter = colorFilter(fun2KeyIconColor)
    private val keyTextFilter = colorFilter(keyTextColor)


    // getColorFilter returns null for unlisted ordinals, and passing null to
    // ImageView.setColorFilter clears any earlier tint on the view.
    override fun setColor(view: ImageView, color: ColorType) {
        view.setColorFilter(getColorFilter(color))
    }

    // Becomes true once keyboardBackground has been replaced by a bitmap copy sized to a view.
    // This is instance state shared by every view this object styles, so the first laid-out view's
    // size fixes the bitmap's size.
    private var backgroundSetupDone = false

    // The anonymous subclass is a plain BitmapDrawable. Gravity.FILL stretches the bitmap to
    // whatever bounds the view gives it, instead of centring it at its pixel size.
    private fun createScalableBitmapDrawable(view: View, bitmap: Bitmap): BitmapDrawable {
        return object : BitmapDrawable(view.resources, bitmap) {}.apply {
            gravity = Gravity.FILL
        }
    }

    // branches on the position of the color type in ColorType
    private fun getColorFilter(color: ColorType): ColorFilter? = when (color.ordinal) {
        // Each number is a ColorType ordinal, so reordering ColorType's entries changes which
        // filter a type receives. Any ordinal not listed falls to else and yields null.
        5 -> accentColorFilter
        38 -> keyPreviewBackgroundFilter
        29, 46 -> funKeyIconColorFilter
        48 -> colorFilter(keyHintTextColor)
        49 -> suggestionTextFilter
        // Ordinals 0 and 27 have no precomputed filter. They resolve their colour through get and
        // build a fresh filter on each call.
        0 -> colorFilter(get(color))
        15 -> colorFilter(numKeyBackgroundColor)
        57 -> suggestionStripIconColorFilter
        30 -> keyTextFilter
        50 -> suggestionTextFilter
        // SRC_IN keeps the drawable's own alpha shape and replaces its colours with the popup text
        // colour. The other branches use colorFilter's default mode.
        31 -> colorFilter(popupKeyTextColor, BlendModeCompat.SRC_IN)
        32 -> colorFilter(
            popupKeyPressedTextColor,
            BlendModeCompat.SRC_IN
        )

        6 -> funKeyIconColorFilter
        7 -> fun2KeyIconColorFilter
        25 -> colorFilter(numKeyTextColor)
        26 -> colorFilter(numFunKeyTextColor)
        27 -> colorFilter(get(color))

        else -> {
            null
        }
    }

    // Matches on the enum values by name, unlike the ordinal-based methods. Any type not listed
    // returns 0, an int with every ARGB channel zero.
    override fun get(color: ColorType): Int = when (color) {
        ColorType.TOOL_BAR_KEY_ENABLED_BACKGROUND, ColorType.CLIPBOARD_PIN -> accent
        ColorType.AUTOFILL_BACKGROUND_CHIP -> optionBgColor
        ColorType.GESTURE_PREVIEW, ColorType.KEY_PREVIEW_BACKGROUND -> keyPreviewBackground
        ColorType.GESTURE_TRAIL -> gesture
        ColorType.KEY_PREVIEW_TEXT -> keyPreviewTextColor
        ColorType.KEY_TEXT, ColorType.REMOVE_SUGGESTION_ICON -> keyTextColor
        ColorType.POPUP_KEY_TEXT -> popupKeyTextColor
        ColorType.POPUP_KEY_TEXT_PRESSED -> popupKeyPressedTextColor
        ColorType.FUNCTIONAL_KEY_TEXT -> funKeyIconColor
        ColorType.FUNCTIONAL_2_KEY_TEXT -> fun2KeyIconColor
        ColorType.NUMBER_KEY_TEXT_COLOR -> numKeyTextColor
        ColorType.NUMBER_FUN_KEY_TEXT_COLOR -> numFunKeyTextColor
        // With the defaults, numActionKeyBackgroundColor equals numFunKeyBackgroundColor, so the
        // text follows numFunKeyTextColor. If a theme gives the action key its own background, the
        // text becomes white.
        ColorType.NUMBER_ACTION_KEY_TEXT_COLOR ->
            if (numActionKeyBackgroundColor == numFunKeyBackgroundColor) numFunKeyTextColor else Color.WHITE
        ColorType.SELECTED_ITEM_BG -> selectedItemBGColor
        ColorType.SELECTED_ITEM_TEXT -> selectedItemTextColor
        ColorType.UNSELECTED_ITEM_BG -> unSelectedItemBGColor
        ColorType.UNSELECTED_ITEM_TEXT -> unSelectedItemTextColor
        ColorType.POPUP_BACKGROUND, ColorType.MORE_SUGGESTIONS_BACKGROUND -> popupMainBackgroundColor
        ColorType.KEY_ICON, ColorType.SHIFT_KEY_ICON -> funKeyIconColor
        ColorType.KEY_HINT_TEXT -> keyHintTextColor
        ColorType.SPACE_BAR_TEXT -> keyHintTextColor
        ColorType.NAVIGATION_BAR -> backgroundColor
        ColorType.SUGGESTION_AUTO_CORRECT, ColorType.ONE_HANDED_MODE_BUTTON -> suggestionTextColor
        ColorType.MORE_SUGGESTIONS_HINT, ColorType.SUGGESTED_WORD, ColorType.SUGGESTION_TYPED_WORD,
        ColorType.SUGGESTION_VALID_WORD -> suggestionTextColor
        // Drawable does not override equals, so these branches match only when actionKeyBackground
        // is the same instance. By default it is funcKeyBackgroundRight, itself funcKeyBackground,
        // which gives funKeyIconColor. getThemeColors passes a separately created drawable, so its
        // action icon is white.
        ColorType.ACTION_KEY_ICON -> when (actionKeyBackground) {
            funcKeyBackgroundRight -> funKeyIconColor
            func2KeyBackgroundRight -> fun2KeyIconColor
            else -> Color.WHITE
        }
        ColorType.NUMBER_KEY_BACKGROUND -> numKeyBackgroundColor
        ColorType.NUMBER_FUN_KEY_BACKGROUND -> numFunKeyBackgroundColor
        ColorType.OPTION_MENU_BG_COLOR -> optionBgColor
        ColorType.OPTION_MENU_STRIP_COLOR -> optionTopColor
        ColorType.OPTION_MENU_ITEM_COLOR -> optionItemColor
        ColorType.OPTION_MENU_MAIN_TEXT -> optionMainTextColor
        ColorType.OPTION_MENU_HINT_TEXT -> optionHintTextColor
        ColorType.SUGGESTION_STRIP_ICON -> suggestionTextColor
        else -> 0
    }

    // branches on the position of the color type in ColorType
    override fun setBackground(view: View, color: ColorType) {
        // Several branches below dereference view.background to set a colour filter or retint it.
        // A white ColorDrawable is installed first so those branches have something to act on.
        if (view.background==null){
            view.setBackgroundColor(Color.WHITE)
        }
        when (color.ordinal) {

            38 -> view.background.colorFilter = keyPreviewBackgroundFilter
            // These ordinals retint the view's existing background as MAIN_BACKGROUND through
            // setColor. That call either applies a state list or falls back to getColorFilter,
            // depending on MAIN_BACKGROUND's own ordinal.
            49, 8, 12, 47 -> {
                view.background = setColor(view.background, ColorType.MAIN_BACKGROUND)
            }

            // When the theme supplies popupsKeyBackground, that one drawable instance is set on
            // each view passed here. Otherwise the current background is tinted with
            // popupKeyStateList through setColor.
            42, 44, 3 -> {
                if (popupsKeyBackground != null) {
                    view.background = popupsKeyBackground
                } else {
                    view.background = setColor(view.background, color)
                }
            }

            56 -> {
                // The image path. Without an image, the board colour is applied as a filter
                // instead.
                if (keyboardBackground != null) {
                    // Example: on the first call with a 1080 by 700 view, the image is rendered to
                    // a 1080 by 700 bitmap and stored in keyboardBackground. Later calls skip the
                    // conversion and reuse that bitmap, even for a view of another size.
                    if (!backgroundSetupDone) {
                        val width = view.width
                        val height = view.height
                        // A view that has not been laid out reports 0 for width or height.
                        // toBitmap cannot size a bitmap from that, so the work is deferred until
                        // layout.
                        if (width > 0 && height > 0) {
                            try {
                                val bitmap = keyboardBackground?.let { it.toBitmap(width, height) }
                                // backgroundSetupDone is set only after keyboardBackground has
                                // been replaced, so a failed conversion leaves the flag false and
                                // the next call tries again.
                                if (bitmap != null) {
                                    keyboardBackground = createScalableBitmapDrawable(view, bitmap)
                                    backgroundSetupDone = true
                                }
                                // The background is passed through
                                // CommonUtils.getDarkenedDrawableFromProgress with bgDarkness
                                // whether or not the conversion happened.
                                view.background =
                                    CommonUtils.getDarkenedDrawableFromProgress(keyboardBackground, bgDarkness)
                            } catch (e: Exception) {
                                // If the conversion throws, the unconverted keyboardBackground is
                                // shown with the same darkness, and the flag stays false.
                                view.background =
                                    CommonUtils.getDarkenedDrawableFromProgress(keyboardBackground, bgDarkness)
                            }
                        } else {
                            setupBackgroundOnLayout(view)
                        }
                    } else {
                        view.background =
                            CommonUtils.getDarkenedDrawableFromProgress(keyboardBackground, bgDarkness)
                    }
                } else {
                    view.background.colorFilter = backgroundFilter
                }
            }

            // optionBackground defaults to a ColorDrawable of optionBgColor. The plain colour
            // branch is reached only when a caller passed null or reassigned the property to null.
            58 -> {
                optionBackground?.let {
                    view.background = optionBackground
                } ?: kotlin.run {
                    view.setBackgroundColor(optionBgColor)
                }
            }

            else -> view.background.colorFilter = backgroundFilter
        }
    }

    // branches on the position of the color type in ColorType
    override fun setColor(drawable: Drawable, color: ColorType): Drawable {
        // State lists apply only to the ordinals listed here. For any other type, the null result
        // drops into the run block, which applies getColorFilter's result to the drawable and
        // returns early. In both paths the drawable passed in is changed in place and returned.
        val stateList = when (color.ordinal) {
            15, 13, 16 -> numFunKeyKeyStateList2
            21, 22, 14, 19, 20 -> numFunKeyKeyStateList
            23 -> numActionKeyKeyKeyStateList
            42, 44, 3 -> popupKeyStateList
            else -> null
        } ?: kotlin.run {
            drawable.colorFilter = getColorFilter(color)
            return drawable
        }
        // SRC_IN makes the tint take the drawable's own alpha as its shape, so key outlines and
        // rounded corners survive while their colour follows the state list.
        drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        drawable.setTintList(stateList)
        return drawable
    }

    private fun setupBackgroundOnLayout(view: View) {
        // the view has no size yet, so the background is set again once it is laid out
        view.background =
            CommonUtils.getDarkenedDrawableFromProgress(keyboardBackground, bgDarkness)
        // The listener removes itself on its first callback, so it runs once per call. It only
        // re-applies the darkened drawable and does not convert to a bitmap or set
        // backgroundSetupDone; a later setBackground call on a sized view does that conversion.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.background =
                    CommonUtils.getDarkenedDrawableFromProgress(
                        keyboardBackground,
                        bgDarkness
                    )
            }
        })
    }

    // The builders here create every drawable fresh on each call. Instances returned for the same
    // theme name therefore share no drawable objects.
    companion object {
    // Built-in themes drawn light on dark
    private val DARK_THEMES = setOf(
      KeyboardTheme.IOS_THEME_2, KeyboardTheme.PREMIUM_THEME_2, KeyboardTheme.PREMIUM_THEME_22, KeyboardTheme.PREMIUM_THEME_23, KeyboardTheme.PREMIUM_THEME_36,
      KeyboardTheme.PREMIUM_THEME_39, KeyboardTheme.PREMIUM_THEME_40, KeyboardTheme.PREMIUM_THEME_60, KeyboardTheme.NEW_PREMIUM_THEME_3
    )

    /**
     * The colours of the named theme: the custom keyboard maker's, a downloaded theme's built from
     * its config.json, or a built-in theme's art behind white keys on a light grey board, or for
     * the dark themes grey keys on a black board. Unknown names get the light colours.
     */
    @JvmStatic
    fun getThemeColors(themeName: String?, context: Context): Colors {
      // Precedence is: the custom maker first, then a downloaded theme that CloudThemeManager
      // reports ready and can build, then the built-in colours. A null from buildTheme falls
      // through to the built-in colours.
      if (themeName == KeyboardTheme.THEME_CUSTOM) return getCustomThemeColors(context)
      val cloud = CloudThemeManager.getInstance(context)
      if (themeName != null && cloud.isThemeReady(themeName)) cloud.buildTheme(themeName, context)?.let { return it }
      // A null or unknown name is not in DARK_THEMES, so it gets the light palette.
      val dark = themeName in DARK_THEMES
      val background = if (dark) Color.rgb(0x1C, 0x1C, 0x1E) else Color.rgb(0xD1, 0xD4, 0xDA)
      val key = if (dark) Color.rgb(0x4A, 0x4A, 0x4C) else Color.WHITE
      val funcKey = if (dark) Color.rgb(0x2E, 0x2E, 0x30) else Color.rgb(0xAC, 0xB3, 0xBC)
      val text = if (dark) Color.WHITE else Color.BLACK
      // 6 dp converted to pixels; for example, a density of 3 gives an 18 px corner radius.
      val radius = 6f * context.resources.displayMetrics.density
      // Each call returns a new GradientDrawable. Since setColor(drawable, …) retints drawables in
      // place, sharing one instance between key kinds would let tinting one change the others.
      fun keyDrawable(color: Int) = GradientDrawable().apply { cornerRadius = radius; setColor(color) }
      return DefaultColors(
        themeStyle = KeyboardTheme.STYLE_MATERIAL,
        keyboardBackground = KeyboardTheme.getThemeByName(themeName)?.let { KeyboardTheme.getDrawableFromResId(context, it.previewResId) },
        backgroundColor = background,
        keyBackground = keyDrawable(key),
        keyTextColor = text,
        funcKeyBackground = keyDrawable(funcKey),
        func2KeyBackground = keyDrawable(funcKey),
        actionKeyBackground = keyDrawable(Color.rgb(0x00, 0x7A, 0xFF)),
        spaceBar = keyDrawable(key),
        keyHintTextColor = KeyboardTheme.applyAlphaToColor(text, 0x99),
        keyPreviewBackground = key,
        keyPreviewTextColor = text,
        popupsKeyColor = Color.rgb(0x00, 0x7A, 0xFF),
        popupKeyPressedTextColor = Color.WHITE,
        optionTopColor = background,
        optionItemColor = key,
        accent = Color.rgb(0x00, 0x7A, 0xFF),
      )
    }

    /**
     * What the custom keyboard maker saved: its background (a colour, a picture from the gallery
     * or one of its pictures) and darkness, keys in its key style's shapes (rounded rectangles
     * before one was saved) in its key colour at its opacity (function keys at a quarter of it,
     * none without a key style, as its preview shows them) and its letter colour.
     */
    private fun getCustomThemeColors(context: Context): Colors {
      val pref = SharedPref(context)
      // A saved background colour takes precedence over any picture, and the image is then null.
      // With neither a colour nor a picture, the board colour is the dark default.
      val colorBackground = if (pref.isCustomBGColorApplied) pref.customKeyboardBGColor else null
      val background = colorBackground ?: Color.rgb(0x1C, 0x1C, 0x1E)
      val image = when {
        colorBackground != null -> null
        pref.isCustomImage -> pref.uriImage?.let { KeyboardTheme.getDrawableFromUri(context, Uri.parse(it)) }
        else -> KeyboardTheme.getDrawableFromResId(context, pref.keyboardBgResID)
      }
      // Clamped to 0..255; for example, a stored 300 becomes 255.
      val opacity = pref.mainKeyOpacity.coerceIn(0, 0xFF)
      // keyPosition 0 makes letter and function keys fully transparent and gives the space bar an
      // alpha of 25. Otherwise, with an opacity of 200, letter keys and space get 200 and function
      // keys get 200 / 4 = 50.
      val mainAlpha = if (pref.keyPosition == 0) 0 else opacity
      val funcAlpha = if (pref.keyPosition == 0) 0 else opacity / 4
      val spaceAlpha = if (pref.keyPosition == 0) 25 else opacity
      val text = pref.fontColor
      val radius = 6f * context.resources.displayMetrics.density
      // If the style resource is not a GradientDrawable, or none is loaded, a plain rounded
      // rectangle is used. Either way the drawable is filled with mainKeyColor and given the
      // requested alpha.
      fun keyDrawable(alpha: Int, styleResId: Int = pref.keyBgResID) =
        (KeyboardTheme.getDrawableFromResId(context, styleResId) as? GradientDrawable
          ?: GradientDrawable().apply { cornerRadius = radius }).apply { setColor(pref.mainKeyColor); this.alpha = alpha }
      return DefaultColors(
        themeStyle = KeyboardTheme.STYLE_MATERIAL,
        keyboardBackground = image,
        backgroundColor = background,
        bgDarkness = if (image != null) pref.mainKeyboardDarkness ?: 0 else 0,
        keyTransparency = opacity,
        keyBackground = keyDrawable(mainAlpha),
        keyTextColor = text,
        funcKeyBackground = keyDrawable(funcAlpha, pref.funcBgResID),
        func2KeyBackground = keyDrawable(funcAlpha, pref.funcBgResID),
        actionKeyBackground = keyDrawable(funcAlpha, pref.funcBgResID),
        spaceBar = keyDrawable(spaceAlpha, pref.spaceBarBgResID),
        keyHintTextColor = KeyboardTheme.applyAlphaToColor(text, 0x99),
        keyPreviewBackground = pref.mainKeyColor,
        keyPreviewTextColor = text,
        optionTopColor = background,
        optionItemColor = pref.mainKeyColor,
        // Tabs (kaomoji categories): the picked one as on the built-in themes, the others as a letter
        // key looks (its colour at its opacity on the board), not in the full key colour.
        selectedItemBGColor = Color.rgb(0x00, 0x7A, 0xFF),
        selectedItemTextColor = Color.WHITE,
        unSelectedItemBGColor = androidx.core.graphics.ColorUtils.compositeColors(
          androidx.core.graphics.ColorUtils.setAlphaComponent(pref.mainKeyColor, mainAlpha), background),
        accent = Color.rgb(0x00, 0x7A, 0xFF),
      )
    }
    }
}
