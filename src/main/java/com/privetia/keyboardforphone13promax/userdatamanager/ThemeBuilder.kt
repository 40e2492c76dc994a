/*
 * Turns a cloud theme description (CloudThemeColors) plus a directory of downloaded theme files
 * into one DefaultColors object for the keyboard. build parses each color string, loads each named
 * image and font from themeDir, resolves icon-set names and popup card settings, then passes all
 * results by position into the DefaultColors constructor. The helpers map a missing, blank or
 * malformed value, or an absent file, to null or a fixed default, and build chains fallbacks so
 * that an absent value often takes the value of another one already resolved. Because later
 * fallbacks read earlier locals, the order of declarations in build matters. The object keeps no
 * state between calls.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme.Companion.IconSetName
import com.privetia.keyboardforphone13promax.keyboard.latin.common.DefaultColors
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig
import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudPopupCardConfig
import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudThemeColors
import java.io.File

object ThemeBuilder {

    /**
     * Returns null for null, blank, or any string Color.parseColor rejects, so callers can chain
     * ?: to supply a fallback. Example: "#FF0000" gives opaque red, "red" parses as a named color,
     * and "" returns null before parsing is tried.
     */
    private fun buildColor(value: String?): Int? {
        if (value.isNullOrBlank()) return null
        return try { Color.parseColor(value) } catch (e: Exception) { null }
    }

    /**
     * Resolves fileName relative to dir and returns null if the name is blank, the file is absent
     * or decoding throws; a null returned by createFromPath also passes through as null.
     */
    private fun buildDrawable(dir: File, fileName: String?): Drawable? {
        if (fileName.isNullOrBlank()) return null
        val file = File(dir, fileName)
        if (!file.exists()) return null
        return try {
            Drawable.createFromPath(file.absolutePath)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same lookup as buildDrawable but for a font file; if Typeface.createFromFile throws on an
     * unreadable font, build receives null for the font.
     */
    private fun resolveFont(dir: File, fontFileName: String?): Typeface? {
        if (fontFileName.isNullOrBlank()) return null
        val fontFile = File(dir, fontFileName)
        if (!fontFile.exists()) return null
        return try {
            Typeface.createFromFile(fontFile)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matches the name exactly against the IconSetName constants, as valueOf is case-sensitive;
     * null, blank or unknown names such as "FOO" all give ICON_SET_DEFAULT, so the result is never
     * null.
     */
    private fun resolveIconSet(name: String?): IconSetName {
        if (name.isNullOrBlank()) return IconSetName.ICON_SET_DEFAULT
        return try {
            IconSetName.valueOf(name)
        } catch (e: IllegalArgumentException) {
            IconSetName.ICON_SET_DEFAULT
        }
    }

    /**
     * Applies only the fields that are present to a fresh PopupCardConfig.create(), and returns
     * null rather than a default card when config is null.
     */
    private fun resolvePopupCardConfig(config: CloudPopupCardConfig?): PopupCardConfig? {
        if (config == null) return null
        val popupCard = PopupCardConfig.create()

        // Unparseable entries are dropped, not replaced, so a list of three strings with one bad
        // value becomes a two-color array.
        val gradientColors = config.gradientColors
            ?.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }
            ?.toIntArray()

        // A gradient needs at least two parsed colors; with fewer, the solid-color branch runs and
        // angle, type and positions are ignored. Example: ["#FF0000", "bad"] leaves one color, so
        // solidColor is used instead.
        if (gradientColors != null && gradientColors.size >= 2) {
            popupCard.setGradientColors(*gradientColors)
            config.gradientAngle?.let { popupCard.gradientAngle = it.toInt() }
            // An unknown gradientType name is skipped, so the card keeps the type that create()
            // gave it.
            config.gradientType?.let { typeName ->
                runCatching { PopupCardConfig.GradientType.valueOf(typeName) }.getOrNull()?.let {
                    popupCard.gradientType = it
                }
            }
            config.gradientPositions?.let {
                popupCard.setGradientPositions(*it.toFloatArray())
            }
        } else {
            // Reached when the gradient is absent or too short; an unparseable solidColor leaves
            // the card's solid color as create() set it.
            config.solidColor?.let {
                runCatching { Color.parseColor(it) }.getOrNull()?.let { color ->
                    popupCard.solidColor = color
                }
            }
        }

        // backgroundAlpha is applied in both the gradient and the solid-fill case.
        config.backgroundAlpha?.let { popupCard.backgroundAlpha = it.toFloat() }

        // Four per-corner radii take priority over the single radius, and entries after index 3
        // are ignored. Example: [8, 8, 0, 0] sets each corner, while [8, 8] falls back to
        // cornerRadiusDp.
        if (config.cornerRadiiDp != null && config.cornerRadiiDp.size >= 4) {
            popupCard.setCornerRadiiDp(
                config.cornerRadiiDp[0],
                config.cornerRadiiDp[1],
                config.cornerRadiiDp[2],
                config.cornerRadiiDp[3],
            )
        } else {
            config.cornerRadiusDp?.let { popupCard.cornerRadiusDp = it.toFloat() }
        }

        // Same drop-invalid parsing as the fill gradient above.
        val strokeGradientColors = config.strokeGradientColors
            ?.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }
            ?.toIntArray()

        // A stroke gradient with two or more colors wins over a solid stroke; missing width, angle
        // and alpha default to 0f, 0 and 1f, so a gradient without strokeWidthDp is applied with
        // zero width.
        if (strokeGradientColors != null && strokeGradientColors.size >= 2) {
            popupCard.setStrokeGradientDp(
                config.strokeWidthDp ?: 0f,
                strokeGradientColors,
                config.strokeGradientAngle ?: 0,
                config.strokeAlpha ?: 1f,
            )
        } else if (config.strokeWidthDp != null) {
            // A solid stroke is set only when a width is given; a missing or unparseable
            // strokeColor becomes Color.TRANSPARENT.
            val strokeColor = config.strokeColor?.let { raw ->
                runCatching { Color.parseColor(raw) }.getOrNull()
            } ?: Color.TRANSPARENT
            popupCard.setStrokeDp(config.strokeWidthDp, strokeColor)
        }

        // Applied after either stroke branch, so it also reaches the solid stroke, whose setter
        // takes no alpha argument.
        config.strokeAlpha?.let { popupCard.strokeAlpha = it }

        // A shadow is applied only for a positive radius; a zero, negative or missing radius skips
        // every shadow field, including the layer settings. A missing or bad shadowColor uses a
        // fixed default color string.
        if (config.shadowRadiusDp != null && config.shadowRadiusDp > 0f) {
            val shadowColor = config.shadowColor?.let { raw ->
                runCatching { Color.parseColor(raw) }.getOrNull()
            } ?: Color.parseColor("#40000000")

            popupCard.setShadowDp(
                config.shadowRadiusDp,
                shadowColor,
                config.shadowDxDp ?: 0f,
                config.shadowDyDp ?: 0f,
            )

            // The layered shadow needs more than one layer, so a count of 0 or 1 leaves only the
            // single shadow from setShadowDp; the outer and inner colors fall back to their own
            // fixed defaults independently.
            config.shadowLayerCount?.let { layerCount ->
                if (layerCount > 1) {
                    popupCard.setSmoothShadow(
                        layerCount,
                        config.shadowOuterColor?.let { raw ->
                            runCatching { Color.parseColor(raw) }.getOrNull()
                        } ?: Color.parseColor("#10000000"),
                        config.shadowInnerColor?.let { raw ->
                            runCatching { Color.parseColor(raw) }.getOrNull()
                        } ?: Color.parseColor("#40000000"),
                    )
                }
            }
        }

        // These three settings are applied whichever fill, stroke and shadow branches ran above.
        config.contentPaddingDp?.let { popupCard.contentPaddingDp = it.toFloat() }
        config.useSymmetricShadowPadding?.let { popupCard.setUseSymmetricShadowPadding(it) }
        config.includeDrawablePadding?.let { popupCard.setIncludeDrawablePadding(it) }
        return popupCard
    }

    /**
     * Resolves values in dependency order: base colors first, then values whose fallback points to
     * an earlier local. Example: if keyTextColor is missing, funcKeyTextColor becomes Color.BLACK,
     * and fun2KeyIconColor, popupKeyPressedTextColor and emojiTextColor also become black unless
     * their own fields parse.
     */
    fun build(
        context: Context,
        config: CloudThemeColors,
        themeDir: File,
    ): DefaultColors {
        val themeStyle = config.themeStyle
        // Base colors with hard defaults; many later values fall back to these, so changing a
        // default here changes every dependent color missing from the config.
        val backgroundColor = buildColor(config.backgroundColor) ?: Color.WHITE
        val funcKeyTextColor = buildColor(config.keyTextColor) ?: Color.BLACK
        val optionTopColor = buildColor(config.optionTopColor) ?: Color.GRAY
        val optionItemColor = buildColor(config.optionItemColor) ?: Color.LTGRAY
        val fun2KeyIconColor = buildColor(config.funKeyIconColor) ?: funcKeyTextColor
        // If neither numFunKeyBackgroundColor nor numActionKeyBackgroundColor parses, both pressed
        // colors equal backgroundColor.
        val keyBackgroundPressed = buildColor(config.numFunKeyBackgroundColor) ?: backgroundColor
        val alphabetKeyBackgroundPressed = buildColor(config.numActionKeyBackgroundColor) ?: keyBackgroundPressed

        val defaultPopupsKeyColor = buildColor(config.keyPreviewBackground) ?: Color.BLUE
        val selectedItemBGColor =
            buildColor(config.popupMainBackgroundColor) ?: defaultPopupsKeyColor
        val popupKeyPressedTextColor = buildColor(config.popupKeyTextColor) ?: funcKeyTextColor
        val selectedItemTextColor =
            buildColor(config.selectedItemBGColor) ?: defaultPopupsKeyColor
        // Tries two config fields in order before the fixed default; keyPreviewTextColor is read
        // again below for popupsKeyTextColor.
        val unSelectedItemBGColor =
            buildColor(config.selectedItemTextColor)
                ?: buildColor(config.keyPreviewTextColor)
                ?: Color.MAGENTA
        // Falls back to selectedItemBGColor, which may itself have fallen back to
        // defaultPopupsKeyColor, so with all three fields absent this becomes Color.BLUE.
        val unSelectedItemTextColor = buildColor(config.unSelectedItemBGColor) ?: selectedItemBGColor
        val allOptionItemTextColor = buildColor(config.unSelectedItemTextColor) ?: popupKeyPressedTextColor
        val suggestionStripBGColor = buildColor(config.suggestionTextColor) ?: funcKeyTextColor
        val suggestionStripColor = buildColor(config.optionBgColor) ?: backgroundColor
        val textFieldLabelColor = buildColor(config.optionMainTextColor) ?: funcKeyTextColor
        // keyHintTextColor is the second choice here and is also read separately for
        // emojiHintTextColor.
        val suggestionTextColor =
            buildColor(config.optionHintTextColor)
                ?: buildColor(config.keyHintTextColor)
                ?: funcKeyTextColor
        // The chain runs accent, then numFunKeyBackgroundColor, then backgroundColor; with those
        // fields and gesture all absent, mainColor and clickedKeyTextColor both end up
        // Color.WHITE.
        val mainColor = buildColor(config.accent) ?: keyBackgroundPressed
        val clickedKeyTextColor = buildColor(config.gesture) ?: mainColor

        // Drawables have no hard default, so a missing file gives null; the two Right variants
        // below fall back to the matching left drawables, which may themselves be null.
        val commonActionBtnBackground = buildDrawable(themeDir, config.keyBackground)
        val keys2Background = buildDrawable(themeDir, config.funcKeyBackground)
        val keys3Background = buildDrawable(themeDir, config.func2KeyBackground)
        val alphabetKeyBackground = buildDrawable(themeDir, config.numFunKeyBackgroundDrawable)
        val keys2BackgroundPressed = buildDrawable(themeDir, config.numFun2KeyBackgroundDrawable)
        val centreAlphabetKeyBackground =
            buildDrawable(themeDir, config.funcKeyBackgroundRight) ?: keys2Background
        val centreAlphabet2KeyBackground =
            buildDrawable(themeDir, config.func2KeyBackgroundRight) ?: keys3Background

        // Null when optionItemConfig is absent.
        val allOptionItemBGCardConfig = resolvePopupCardConfig(config.optionItemConfig)

        // Missing numeric settings take fixed defaults: layout id 0, here and below dim 0 and key
        // transparency 100.
        val keyboardLayoutSetID = config.keyArrangementAlgoID ?: 0

        val backgroundDrawable = buildDrawable(themeDir, config.keyboardBackground)
        val backgroundImageDimAmount = config.bgDarkness ?: 0
        val alphabetKeybordAlpha = config.keyTransparency ?: 100

        // Has no fallback and may stay null.
        val suggestionIconActiveColor = buildColor(config.funcKeyBackgroundTint)
        val fun3KeyIconColor = buildColor(config.fun2KeyIconColor) ?: fun2KeyIconColor
        val emojiBGColor = buildColor(config.numKeyBackgroundColor) ?: backgroundColor
        val numpadBackground = buildDrawable(themeDir, config.numKeyBackgroundDrawable)
        val numpadKeyBackground = buildDrawable(themeDir, config.numKey2BackgroundDrawable)
        val numpadActionBackground = buildDrawable(themeDir, config.numActionKeyBackgroundDrawable)
        val numInputBackground = buildDrawable(themeDir, config.numPadKeyBackgroundDrawable)
        val numInputKeyBackground = buildDrawable(themeDir, config.numPadFunBackgroundDrawable)
        val numInputActionBackground = buildDrawable(themeDir, config.numPadActionBackgroundDrawable)
        // These fall back to drawables resolved above; uekActionBackground can chain three deep,
        // through actionKeyBackground, funcKeyBackgroundRight and funcKeyBackground.
        val uekKey1Background =
            buildDrawable(themeDir, config.numFunKeyBackgroundDrawableRight) ?: alphabetKeyBackground
        val uekKey2Background =
            buildDrawable(themeDir, config.numFun2KeyBackgroundDrawableRight) ?: keys2BackgroundPressed
        val uekActionBackground =
            buildDrawable(themeDir, config.actionKeyBackground) ?: centreAlphabetKeyBackground
        val symbolsActionBackground =
            buildDrawable(themeDir, config.symbolActionKeyBackground) ?: keys2Background
        val emojiTextColor = buildColor(config.numKeyTextColor) ?: funcKeyTextColor
        val fun1KeyTextColor = buildColor(config.numFunKeyTextColor) ?: fun2KeyIconColor
        val popupCardBackground = buildDrawable(themeDir, config.spaceBar)
        val emojiHintTextColor = buildColor(config.keyHintTextColor) ?: funcKeyTextColor
        // Key borders default to allowed when hasKeyBorders is absent.
        val isAlphabetKeyBorderAllowed = config.hasKeyBorders ?: true

        // Each list keeps only the files that load; an empty list, or one whose entries all fail,
        // becomes null, the same as an absent field.
        val miscellaneousBackgroundDrawableIds =
            config.keyDrawables?.mapNotNull { buildDrawable(themeDir, it) }?.ifEmpty { null }
        val emojiBackgroundDrawableIds =
            config.numKeyDrawables?.mapNotNull { buildDrawable(themeDir, it) }?.ifEmpty { null }
        val extraEmojiBackgroundDrawableIds =
            config.numPadKeyDrawables?.mapNotNull { buildDrawable(themeDir, it) }?.ifEmpty { null }
        val emojiActionBackgroundDrawableIds =
            config.numKeyFunDrawables?.mapNotNull { buildDrawable(themeDir, it) }?.ifEmpty { null }
        val extraActionEmojiBackgroundDrawableIds =
            config.numPadKeyFunDrawables?.mapNotNull { buildDrawable(themeDir, it) }?.ifEmpty { null }

        val popupsKeyBackgroundDrawable = buildDrawable(themeDir, config.keyPreviewBackgroundDrawable)
        // Defaults straight to Color.MAGENTA, without the extra config field that
        // unSelectedItemBGColor tries first.
        val popupsKeyTextColor = buildColor(config.keyPreviewTextColor) ?: Color.MAGENTA

        val popupMainBackgroundCardConfig = resolvePopupCardConfig(config.popupMainBackgroundConfig)

        val popupsKeyColor = buildColor(config.popupsKeyColor) ?: Color.WHITE
        val popupsKeyBackground = buildDrawable(themeDir, config.popupsKeyBackground)
        val allOptionItemTextColorPressed = buildColor(config.popupKeyPressedTextColor) ?: popupKeyPressedTextColor
        val allOptionItemBGDrawable = buildDrawable(themeDir, config.allOptionItemBGDrawable)
        // Defaults to 0 rather than null; 0 is the int value of Color.TRANSPARENT.
        val suggestionStripBGColorRes = buildColor(config.suggestionStripBGColor) ?: 0
        val suggestionStripBackgroundDrawable = buildDrawable(themeDir, config.suggestionStripBGDrawable)
        val suggestionIconBackgroundDrawable = buildDrawable(themeDir, config.suggestionIconBgDrawable)
        val allOptionItemBGDrawable2 = buildDrawable(themeDir, config.optionBackground)
        val allOptionsBottomStripDrawable = buildDrawable(themeDir, config.optionBottomStripDrawable)
        // These three fall back to colors resolved earlier in build, so their result depends on
        // those chains too.
        val allOptionsTopStripColor = buildColor(config.optionTopStripColor) ?: textFieldLabelColor
        val selectedTextColor = buildColor(config.optionSelectedTextColor) ?: unSelectedItemBGColor
        val unselectedTextColor = buildColor(config.optionUnselectedTextColor) ?: allOptionItemTextColor
        val selectedBGColor = buildColor(config.optionSelectedBGColor) ?: selectedItemTextColor
        val interKeyHintColor = buildColor(config.customKeyColor) ?: Color.WHITE
        // customKeyAlpha defaults to 255 when absent.
        val interKeyBGAlpha = config.customKeyAlpha ?: 255

        // Null when fontName is missing or the font file fails to load.
        val defaultKeyFont = resolveFont(themeDir, config.fontName)
        // Missing feature flags all default to false.
        val isKeysBareMinimum = config.isNoKeyLayout ?: false
        val isSwipesSupportInNumpad = config.isHaveSpecialIcons ?: false
        val needsExtraSpaceBetweenKeys = config.needToSetExtraPadding ?: false
        val isFullKeyWidth = config.isFullKeyWidthTheme ?: false
        // Passed through unchanged, so it stays null when absent.
        val overriddenTextSize = config.overriddenTextSize
        // Never null; when keyboardIconSetName is missing or blank, the next value is resolved
        // from the same name, so the two end up equal.
        val hintAsUncommittedText = resolveIconSet(config.iconSetName)
        // A missing or blank keyboard icon set name falls back to the general icon set name
        val keyboardIconSetName =
            resolveIconSet(config.keyboardIconSetName?.takeIf { it.isNotBlank() } ?: config.iconSetName)

        // Invalid color strings are dropped, and a list left empty becomes null.
        val suggestionIconTintColors =
            config.suggestionIconColors?.mapNotNull { buildColor(it) }?.ifEmpty { null }
        // These row colors fall back along earlier chains; for example otherTextColor goes through
        // suggestionStripBGColor and funcKeyTextColor down to Color.BLACK.
        val symbolAndNumberRowTextColor = buildColor(config.inBoardTextFieldBGColor) ?: optionTopColor
        val otherTextColor = buildColor(config.inBoardTextFieldTextColor) ?: suggestionStripBGColor
        val alphabetRowTextColor = buildColor(config.emojiPanelSearchFieldBGColor) ?: optionItemColor
        val extraAlphabetRowTextColor = buildColor(config.emojiPanelSearchFieldTextColor) ?: suggestionTextColor
        val numRowAndBottomRowTextColor = buildColor(config.emojiPanelTextColor) ?: textFieldLabelColor

        // Arguments are positional, so their order must match the DefaultColors constructor
        // parameters exactly; since many are Int or Drawable?, swapping two of the same type still
        // compiles but assigns values to the wrong slots.
        return DefaultColors(
            themeStyle,
            keyboardLayoutSetID,
            backgroundDrawable,
            backgroundColor,
            backgroundImageDimAmount,
            alphabetKeybordAlpha,
            commonActionBtnBackground,
            funcKeyTextColor,
            keys2Background,
            fun2KeyIconColor,
            suggestionIconActiveColor,
            keys3Background,
            fun3KeyIconColor,
            emojiBGColor,
            keyBackgroundPressed,
            alphabetKeyBackgroundPressed,
            numpadBackground,
            numpadKeyBackground,
            alphabetKeyBackground,
            keys2BackgroundPressed,
            numpadActionBackground,
            numInputBackground,
            numInputKeyBackground,
            numInputActionBackground,
            uekKey1Background,
            uekKey2Background,
            centreAlphabetKeyBackground,
            centreAlphabet2KeyBackground,
            uekActionBackground,
            symbolsActionBackground,
            emojiTextColor,
            fun1KeyTextColor,
            popupCardBackground,
            emojiHintTextColor,
            isAlphabetKeyBorderAllowed,
            miscellaneousBackgroundDrawableIds,
            emojiBackgroundDrawableIds,
            extraEmojiBackgroundDrawableIds,
            emojiActionBackgroundDrawableIds,
            extraActionEmojiBackgroundDrawableIds,
            defaultPopupsKeyColor,
            popupsKeyBackgroundDrawable,
            popupsKeyTextColor,
            selectedItemBGColor,
            popupMainBackgroundCardConfig,
            popupsKeyColor,
            popupsKeyBackground,
            popupKeyPressedTextColor,
            allOptionItemTextColorPressed,
            selectedItemTextColor,
            unSelectedItemBGColor,
            unSelectedItemTextColor,
            allOptionItemTextColor,
            suggestionStripBGColor,
            suggestionStripBGColorRes,
            suggestionStripBackgroundDrawable,
            optionTopColor,
            optionItemColor,
            allOptionItemBGCardConfig,
            allOptionItemBGDrawable,
            suggestionStripColor,
            allOptionItemBGDrawable2,
            textFieldLabelColor,
            suggestionTextColor,
            allOptionsTopStripColor,
            selectedTextColor,
            unselectedTextColor,
            selectedBGColor,
            mainColor,
            clickedKeyTextColor,
            interKeyHintColor,
            interKeyBGAlpha,
            defaultKeyFont,
            isKeysBareMinimum,
            isSwipesSupportInNumpad,
            needsExtraSpaceBetweenKeys,
            isFullKeyWidth,
            overriddenTextSize,
            hintAsUncommittedText,
            keyboardIconSetName,
            suggestionIconTintColors,
            suggestionIconBackgroundDrawable,
            allOptionsBottomStripDrawable,
            symbolAndNumberRowTextColor,
            otherTextColor,
            alphabetRowTextColor,
            extraAlphabetRowTextColor,
            numRowAndBottomRowTextColor,
        )
    }
}
