/*
 * Bundles what one keyboard is built for in final fields: element, subtype, size, editor and two
 * row options. From these it derives the element's group, whether its letters are capitals, and
 * the action the editor wants on its enter key.
 */
package com.privetia.keyboardforphone13promax.keyboard;

import android.view.inputmethod.EditorInfo;

import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager.RichInputMethodSubtype;

/** Identifies one keyboard: which element (letters, symbols ...) for which subtype and size. */
public final class KeyboardId {
    /**
     * Alphabet elements are 0 to 3 and symbols are 5 and 6; isAlphabetKeyboard depends on every
     * alphabet value staying below ELEMENT_SYMBOLS.
     */
    public static final int ELEMENT_ALPHABET = 0;
    public static final int ELEMENT_ALPHABET_MANUAL_SHIFTED = 1;
    public static final int ELEMENT_ALPHABET_AUTOMATIC_SHIFTED = 2;
    public static final int ELEMENT_ALPHABET_SHIFT_LOCKED = 3;
    public static final int ELEMENT_SYMBOLS = 5;
    public static final int ELEMENT_SYMBOLS_SHIFTED = 6;

    public final RichInputMethodSubtype mSubtype;
    public final int mElementId;
    public final int mWidth;
    public final int mHeight;
    public final EditorInfo mEditorInfo;
    public final boolean mShowNumberRow;
    public final boolean mLanguageSwitchKeyEnabled;

    public KeyboardId(final int elementId, final RichInputMethodSubtype subtype, final int width,
            final int height, final EditorInfo editorInfo, final boolean showNumberRow,
            final boolean languageSwitchKeyEnabled) {
        mElementId = elementId;
        mSubtype = subtype;
        mWidth = width;
        mHeight = height;
        mEditorInfo = editorInfo;
        mShowNumberRow = showNumberRow;
        mLanguageSwitchKeyEnabled = languageSwitchKeyEnabled;
    }

    public boolean isAlphabetKeyboard() {
        return mElementId < ELEMENT_SYMBOLS;
    }

    /** Letters typed in capitals: shifted or shift-locked letters. */
    public boolean isAlphabetShifted() {
        return mElementId == ELEMENT_ALPHABET_MANUAL_SHIFTED
                || mElementId == ELEMENT_ALPHABET_AUTOMATIC_SHIFTED
                || mElementId == ELEMENT_ALPHABET_SHIFT_LOCKED;
    }

    public int imeAction() {
        // A keyboard built without an editor gets no action.
        if (mEditorInfo == null) return EditorInfo.IME_ACTION_NONE;
        // The no-enter-action flag overrides any action, so IME_ACTION_SEARCH combined with
        // IME_FLAG_NO_ENTER_ACTION yields IME_ACTION_NONE.
        if ((mEditorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            return EditorInfo.IME_ACTION_NONE;
        }
        // The mask drops the flag bits and keeps only the action value.
        return mEditorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
    }
}
