/*
 * Declares the theme contract that the keyboard views and panels read colours and drawables from,
 * plus the colour roles and two tint helpers. Views read a value either through a property or by
 * passing a ColorType to get, setColor or setBackground, which resolve each role in the
 * implementation.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.common

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig

/**
 * The colours and drawables of a keyboard theme, as the keyboard views and panels read them.
 * [DefaultColors] is the implementation.
 */
interface Colors {
    val themeStyle: String
    val keyArrangementAlgoID: Int
    /**
     * One of three var members, with suggestionStripBGDrawable and optionBackground; holders of a
     * Colors can replace these drawables, while every other member is read-only.
     */
    var keyboardBackground: Drawable?
    val backgroundColor: Int
    val bgDarkness: Int
    val keyTransparency: Int
    val keyBackground: Drawable?
    val keyTextColor: Int
    val funcKeyBackground: Drawable?
    val funKeyIconColor: Int
    /**
     * Nullable, unlike the other key colours.
     */
    val funcKeyBackgroundTint: Int?
    val func2KeyBackground: Drawable?
    val fun2KeyIconColor: Int
    val numKeyBackgroundColor: Int
    val numFunKeyBackgroundColor: Int
    val numActionKeyBackgroundColor: Int
    val numKeyBackgroundDrawable: Drawable?
    val numKey2BackgroundDrawable: Drawable?
    val numFunKeyBackgroundDrawable: Drawable?
    val numFun2KeyBackgroundDrawable: Drawable?
    val numActionKeyBackgroundDrawable: Drawable?
    val numPadKeyBackgroundDrawable: Drawable?
    val numPadFunBackgroundDrawable: Drawable?
    val numPadActionBackgroundDrawable: Drawable?
    val numFunKeyBackgroundDrawableRight: Drawable?
    val numFun2KeyBackgroundDrawableRight: Drawable?
    val funcKeyBackgroundRight: Drawable?
    val func2KeyBackgroundRight: Drawable?
    val actionKeyBackground: Drawable?
    val symbolActionKeyBackground: Drawable?
    val numKeyTextColor: Int
    val numFunKeyTextColor: Int
    val spaceBar: Drawable?
    val keyHintTextColor: Int
    val hasKeyBorders: Boolean
    val keyDrawables: List<Drawable>?
    val numKeyDrawables: List<Drawable>?
    val numPadKeyDrawables: List<Drawable>?
    val numKeyFunDrawables: List<Drawable>?
    val numPadKeyFunDrawables: List<Drawable>?
    val keyPreviewBackground: Int
    val keyPreviewBackgroundDrawable: Drawable?
    val keyPreviewTextColor: Int
    val popupMainBackgroundColor: Int
    /**
     * Nullable, as is optionItemConfig.
     */
    val popupMainBackgroundConfig: PopupCardConfig?
    val popupsKeyColor: Int
    val popupsKeyBackground: Drawable?
    val popupKeyTextColor: Int
    val popupKeyPressedTextColor: Int
    val selectedItemBGColor: Int
    val selectedItemTextColor: Int
    val unSelectedItemBGColor: Int
    val unSelectedItemTextColor: Int
    val suggestionTextColor: Int
    val suggestionStripBGColor: Int
    var suggestionStripBGDrawable: Drawable?
    val optionTopColor: Int
    val optionItemColor: Int
    val optionItemConfig: PopupCardConfig?
    val allOptionItemBGDrawable: Drawable?
    val optionBgColor: Int
    var optionBackground: Drawable?
    val optionMainTextColor: Int
    val optionHintTextColor: Int
    val optionTopStripColor: Int
    val optionSelectedTextColor: Int
    val optionUnselectedTextColor: Int
    val optionSelectedBGColor: Int
    val accent: Int
    val gesture: Int
    val customKeyColor: Int
    val customKeyAlpha: Int
    val typeface: Typeface?
    val isNoKeyLayout: Boolean
    val isHaveSpecialIcons: Boolean
    val needToSetExtraPadding: Boolean
    val isFullKeyWidthTheme: Boolean
    val overriddenTextSize: Float?
    val iconSetName: KeyboardTheme.Companion.IconSetName
    val keyboardIconSetName: KeyboardTheme.Companion.IconSetName
    val suggestionIconColors: List<Int>?
    val suggestionIconBgDrawable: Drawable?
    val optionBottomStripDrawable: Drawable?
    val inBoardTextFieldBGColor: Int
    val inBoardTextFieldTextColor: Int
    val emojiPanelSearchFieldBGColor: Int
    val emojiPanelSearchFieldTextColor: Int
    val emojiPanelTextColor: Int

    /** Tints the image of [view] for the given colour type. */
    fun setColor(view: ImageView, color: ColorType)

    /** The colour of the given type. */
    fun get(color: ColorType): Int

    /** Colours (or replaces) the background of [view] for the given type. */
    fun setBackground(view: View, color: ColorType)

    /** Tints [drawable] for the given type and returns it. */
    fun setColor(drawable: Drawable, color: ColorType): Drawable
}

/**
 * The colour roles of the keyboard. Implementations may branch on the ordinal, so new entries go
 * at the end.
 */
enum class ColorType {
    /**
     * The first entry has ordinal 0 and SPACE_BAR_BACKGROUND, the last of 65, has 64; inserting an
     * entry anywhere before the end shifts every later ordinal.
     */
    ACTION_KEY_ICON,
    ACTION_KEY_BACKGROUND,
    AUTOFILL_BACKGROUND_CHIP,
    ACTION_KEY_POPUP_KEYS_BACKGROUND,
    CLIPBOARD_PIN,
    TOOL_BAR_KEY_ENABLED_BACKGROUND,
    FUNCTIONAL_KEY_TEXT,
    FUNCTIONAL_2_KEY_TEXT,
    CLIPBOARD_BACKGROUND,
    EMOJI_CATEGORY_SELECTED,
    FUNCTIONAL_KEY_BACKGROUND,
    FUNCTIONAL_2_KEY_BACKGROUND,
    EMOJI_BACKGROUND,
    NUMBER_KEY_2_BACKGROUND,
    NUMBER_FUN_KEY_BACKGROUND,
    NUMBER_KEY_BACKGROUND,
    NUMBER_PAD_KEY_BACKGROUND,
    GESTURE_PREVIEW,
    GESTURE_TRAIL,
    NUMBER_FUN_2_KEY_BACKGROUND,
    NUMBER_PAD_FUN_KEY_BACKGROUND,
    NUMBER_FUN_KEY_BACKGROUND_RIGHT,
    NUMBER_FUN_2_KEY_BACKGROUND_RIGHT,
    NUMBER_ACTION_KEY_BACKGROUND,
    KEY_BACKGROUND,
    NUMBER_KEY_TEXT_COLOR,
    NUMBER_FUN_KEY_TEXT_COLOR,
    NUMBER_ACTION_KEY_TEXT_COLOR,
    KEY_PREVIEW_TEXT,
    KEY_ICON,
    KEY_TEXT,
    POPUP_KEY_TEXT,
    POPUP_KEY_TEXT_PRESSED,
    MORE_SUGGESTIONS_HINT,
    MORE_SUGGESTIONS_BACKGROUND,
    MORE_SUGGESTIONS_WORD_BACKGROUND,
    NAVIGATION_BAR,
    ONE_HANDED_MODE_BUTTON,
    KEY_PREVIEW_BACKGROUND,
    OPTION_MENU_HINT_TEXT,
    OPTION_MENU_ITEM_COLOR,
    OPTION_MENU_MAIN_TEXT,
    POPUP_KEYS_BACKGROUND,
    POPUP_BACKGROUND,
    POPUP_KEY_BACKGROUND,
    REMOVE_SUGGESTION_ICON,
    SHIFT_KEY_ICON,
    STRIP_BACKGROUND,
    KEY_HINT_TEXT,
    TOOL_BAR_KEY,
    TOOL_BAR_EXPAND_KEY,
    SPACE_BAR_TEXT,
    SUGGESTED_WORD,
    SUGGESTION_AUTO_CORRECT,
    SUGGESTION_TYPED_WORD,
    SUGGESTION_VALID_WORD,
    MAIN_BACKGROUND,
    SUGGESTION_STRIP_ICON,
    OPTION_MENU_BG_COLOR,
    OPTION_MENU_STRIP_COLOR,
    SELECTED_ITEM_BG,
    SELECTED_ITEM_TEXT,
    UNSELECTED_ITEM_BG,
    UNSELECTED_ITEM_TEXT,
    SPACE_BAR_BACKGROUND,
}

/** A tint list with [pressed] for the pressed (and selected) state and [normal] otherwise. */
fun stateList(pressed: Int, normal: Int): ColorStateList {
    // ColorStateList picks the first state set the view matches, and the empty set matches any
    // view, so it must stay last or it would hide the pressed and selected entries.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_selected),
        intArrayOf()
    )
    // The colours line up with the state sets by position: pressed, selected, then the fallback. A
    // view that is selected but not pressed still gets pressed.
    return ColorStateList(states, intArrayOf(pressed, pressed, normal))
}

/** A colour filter painting [color] with the given blend mode (source-atop by default). */
fun colorFilter(color: Int, mode: BlendModeCompat = BlendModeCompat.SRC_ATOP): ColorFilter? =
    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
