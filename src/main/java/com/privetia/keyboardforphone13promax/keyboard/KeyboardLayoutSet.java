/*
 * Builds keyboards in code from fixed character rows for one subtype, editor, size and set of
 * display options. A Builder fills a Params object, and build() hands that same object to a new
 * set, which points its text set at the subtype's locale. getKeyboard looks the element id up in a
 * static cache shared by every set and builds on a miss. On a build, buildKeyboard assembles rows
 * of KeySpecs in width units and layout turns them into positioned Keys. The cache holds one
 * Params object's keyboards at a time, so asking through another set empties it, as does a theme
 * change.
 */
package com.privetia.keyboardforphone13promax.keyboard;

import android.content.Context;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;

import com.privetia.keyboardforphone13promax.keyboard.internal.KeyboardTextsSet;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.Key;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.internal.KeyboardParams;
import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager.RichInputMethodSubtype;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The keyboards of one subtype for one editor and size: letters (plain, shifted, shift locked)
 * and two pages of symbols. Keyboards are built on first use and kept until the theme changes.
 */
public final class KeyboardLayoutSet {
    // Keyboards of the layout set built last; a new layout set starts a new cache.
    private static final SparseArray<Keyboard> sKeyboardCache = new SparseArray<>();
    /**
     * The Params object whose keyboards the cache holds; it is null after clearing, so the next
     * getKeyboard always rebuilds.
     */
    private static Params sCacheParams;
    private static final String[] ALPHABET_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] SYMBOL_ROWS = {"1234567890", "@#$_&-+()/", "*\"':;!?"};
    private static final String[] SYMBOL_SHIFTED_ROWS = {"~`|•√π÷×¶∆", "£¢€¥^°={}\\", "%©®™✓[]"};
    private static final String NUMBER_ROW = "1234567890";
    /** The letter rows of each layout set a subtype names (res/xml/method.xml); qwerty for others. */
    private static final Map<String, String[]> LAYOUT_ROWS = new HashMap<>();
    static {
        LAYOUT_ROWS.put("qwerty", ALPHABET_ROWS);
        LAYOUT_ROWS.put("qwertz", new String[] {"qwertzuiop", "asdfghjkl", "yxcvbnm"});
        LAYOUT_ROWS.put("azerty", new String[] {"azertyuiop", "qsdfghjklm", "wxcvbn"});
        LAYOUT_ROWS.put("spanish", new String[] {"qwertyuiop", "asdfghjklñ", "zxcvbnm"});
        // Its first two rows have eleven keys each, so the widest row passed to setSizes is eleven
        // units instead of ten.
        LAYOUT_ROWS.put("hindi", new String[] {"ौैाीूबहगदजड", "ोे्िुपरकतचट", "ंमनवलसय"});
    }
    /** What a long press on a letter offers. */
    private static final Map<Character, String> LETTER_POPUP_KEYS = new HashMap<>();
    static {
        // Entries are lower case; on shifted keyboards codePoints upper-cases each one with the
        // keyboard's locale.
        LETTER_POPUP_KEYS.put('a', "àáâäæãåā");
        LETTER_POPUP_KEYS.put('c', "çćč");
        LETTER_POPUP_KEYS.put('e', "èéêëēę");
        LETTER_POPUP_KEYS.put('i', "ìíîïī");
        LETTER_POPUP_KEYS.put('n', "ñń");
        LETTER_POPUP_KEYS.put('o', "òóôöõøœō");
        LETTER_POPUP_KEYS.put('s', "ßśš");
        LETTER_POPUP_KEYS.put('u', "ùúûüū");
        LETTER_POPUP_KEYS.put('y', "ÿý");
        LETTER_POPUP_KEYS.put('z', "žźż");
    }
    /** The symbols of the number row's keys, offered on long press when long_press_symbols_for_numpad is on. */
    private static final String[] NUMBER_ROW_POPUP_KEYS = {"!¹½⅓¼", "@²⅔", "#³¾", "$⁴", "%⁵⅝",
            "^⁶", "&⁷⅞", "*⁸", "(⁹", ")⁰ⁿ∅"};

    private final Params mParams;
    /**
     * Supplies the localized labels of the symbol and letter switch keys, and the locale used to
     * upper-case letters.
     */
    private final KeyboardTextsSet mTextsSet = new KeyboardTextsSet();

    public static final class KeyboardLayoutSetException extends RuntimeException {
        public final KeyboardId mKeyboardId;

        public KeyboardLayoutSetException(final Throwable cause, final KeyboardId keyboardId) {
            super(cause);
            mKeyboardId = keyboardId;
        }
    }

    /**
     * A plain mutable holder; the set keeps the Builder's instance itself, and that instance is
     * also the identity the cache checks.
     */
    private static final class Params {
        EditorInfo mEditorInfo;
        RichInputMethodSubtype mSubtype;
        int mKeyboardThemeId;
        int mKeyboardWidth;
        int mKeyboardHeight;
        boolean mLanguageSwitchKeyEnabled;
        boolean mShowSpecialChars = true;
        boolean mShowNumberRow;
        float mDensity = 1f;
        boolean mLongPressSymbolsForNumpad;
        boolean mAndroidStyle = true;
        boolean mShowVariationKey;
    }

    private KeyboardLayoutSet(final Context context, final Params params) {
        mParams = params;
        // Without a subtype the texts are set for Locale.ROOT.
        mTextsSet.setLocale(params.mSubtype != null ? params.mSubtype.getLocaleObject()
                : Locale.ROOT, context);
    }

    public static void onKeyboardThemeChanged() {
        clearKeyboardCache();
    }

    private static void clearKeyboardCache() {
        // getKeyboard uses the same lock, so clearing never interleaves with a lookup or a build.
        synchronized (sKeyboardCache) {
            sKeyboardCache.clear();
            sCacheParams = null;
        }
    }

    public Keyboard getKeyboard(final int baseKeyboardLayoutSetElementId) {
        // The id is made on every call but used only when a keyboard has to be built; a cached
        // keyboard keeps the id it was built with.
        final KeyboardId id = new KeyboardId(baseKeyboardLayoutSetElementId, mParams.mSubtype,
                mParams.mKeyboardWidth, mParams.mKeyboardHeight, mParams.mEditorInfo,
                mParams.mShowNumberRow, mParams.mLanguageSwitchKeyEnabled);
        synchronized (sKeyboardCache) {
            // The check is by identity, not equality, so switching to another set drops every
            // cached keyboard before this lookup, even when its settings are equal.
            if (sCacheParams != mParams) {
                sKeyboardCache.clear();
                sCacheParams = mParams;
            }
            // The element id alone is the key; size, subtype and options all come from the one
            // Params the cache belongs to.
            Keyboard keyboard = sKeyboardCache.get(baseKeyboardLayoutSetElementId);
            if (keyboard == null) {
                try {
                    // Building runs under the lock, so other callers wait instead of building the
                    // same keyboard twice.
                    keyboard = buildKeyboard(id);
                } catch (RuntimeException e) {
                    // Nothing is cached on failure, so the next call for this element tries again;
                    // the exception carries the id that failed.
                    throw new KeyboardLayoutSetException(e, id);
                }
                sKeyboardCache.put(baseKeyboardLayoutSetElementId, keyboard);
            }
            return keyboard;
        }
    }

    /** A key as the rows describe it before it is placed. */
    private static final class KeySpec {
        final String mLabel;
        final int mCode;
        final float mWidthUnits;
        final int mBackgroundType;
        String[] mPopupKeys;

        KeySpec(final String label, final int code, final float widthUnits, final int backgroundType) {
            mLabel = label;
            mCode = code;
            mWidthUnits = widthUnits;
            mBackgroundType = backgroundType;
        }
    }

    private Keyboard buildKeyboard(final KeyboardId id) {
        final List<List<KeySpec>> rows = new ArrayList<>();
        final Locale locale = mTextsSet.getLocale();
        final boolean alphabet = id.isAlphabetKeyboard();
        final boolean shifted = id.isAlphabetShifted();
        // The number row is built unshifted even on shifted letters, and never on symbol
        // keyboards.
        if (id.mShowNumberRow && alphabet) {
            rows.add(numberRow(charRow(NUMBER_ROW, false, locale)));
        }
        final String[] base = alphabet ? alphabetRows()
                : id.mElementId == KeyboardId.ELEMENT_SYMBOLS_SHIFTED ? SYMBOL_SHIFTED_ROWS : SYMBOL_ROWS;
        // Symbol first rows also go through numberRow, which touches only digit codes. When the
        // option is on, the plain symbols' 1 to 0 get popups and the shifted symbols' row gets
        // none.
        rows.add(alphabet ? charRow(base[0], shifted, locale) : numberRow(charRow(base[0], shifted, locale)));
        rows.add(charRow(base[1], shifted, locale));
        final List<KeySpec> third = new ArrayList<>();
        final String shiftLabel;
        if (alphabet) {
            shiftLabel = id.mElementId == KeyboardId.ELEMENT_ALPHABET_SHIFT_LOCKED ? "⇪" : shifted ? "⬆" : "⇧";
        } else {
            // On symbols the shift key keeps CODE_SHIFT but is labelled as a switch to the other
            // symbol page, which KeyboardState's shift handling toggles.
            shiftLabel = mTextsSet.getText(id.mElementId == KeyboardId.ELEMENT_SYMBOLS_SHIFTED
                    ? KeyboardTextsSet.KEYLABEL_TO_BASE_SYMBOL : KeyboardTextsSet.KEYLABEL_TO_MORE_SYMBOL);
        }
        // For qwerty the third row is 1.5 + 7 + 1.5 = 10 units, the same as the ten-letter row.
        third.add(new KeySpec(shiftLabel, Constants.CODE_SHIFT, 1.5f, Key.BACKGROUND_TYPE_FUNCTIONAL));
        third.addAll(charRow(base[2], shifted, locale));
        third.add(new KeySpec("⌫", Constants.CODE_DELETE, 1.5f, Key.BACKGROUND_TYPE_FUNCTIONAL));
        rows.add(third);
        final List<KeySpec> bottom = new ArrayList<>();
        // The Android style has comma and period beside the space bar; the OS style only the
        // single comma key, when that is on.
        final boolean androidStyle = mParams.mAndroidStyle;
        bottom.add(new KeySpec(!androidStyle && alphabet ? "123" : mTextsSet.getText(alphabet
                ? KeyboardTextsSet.KEYLABEL_TO_SYMBOL : KeyboardTextsSet.KEYLABEL_TO_ALPHA),
                Constants.CODE_SWITCH_ALPHA_SYMBOL, 1.5f, Key.BACKGROUND_TYPE_FUNCTIONAL));
        // Every bottom row sums to 10 units. Android style gives 1.5 + 1 + 5 + 1 + 1.5. OS style
        // without a comma key widens space to 7, giving 1.5 + 7 + 1.5. The globe key takes its
        // unit from the space bar.
        float spaceWidth = androidStyle ? 5f : 6f;
        if (id.mLanguageSwitchKeyEnabled) {
            bottom.add(new KeySpec("🌐", Constants.CODE_LANGUAGE_SWITCH, 1f, Key.BACKGROUND_TYPE_FUNCTIONAL));
            spaceWidth -= 1f;
        }
        if (androidStyle || mParams.mShowVariationKey) {
            bottom.add(new KeySpec(",", ',', 1f, Key.BACKGROUND_TYPE_NORMAL));
        } else {
            spaceWidth += 1f;
        }
        bottom.add(new KeySpec(" ", Constants.CODE_SPACE, spaceWidth, Key.BACKGROUND_TYPE_SPACEBAR));
        if (androidStyle) bottom.add(new KeySpec(".", '.', 1f, Key.BACKGROUND_TYPE_NORMAL));
        final String enterLabel = enterLabel(id);
        // The OS style spells out the plain enter key; action labels such as Go stay as they are.
        bottom.add(new KeySpec(!androidStyle && "⏎".equals(enterLabel) ? "return" : enterLabel,
                Constants.CODE_ENTER, 1.5f, Key.BACKGROUND_TYPE_ACTION));
        rows.add(bottom);
        return layout(id, rows);
    }

    private static String enterLabel(final KeyboardId id) {
        switch (id.imeAction()) {
            // Actions without a label of their own, including none and unspecified, fall to the
            // return symbol.
            case EditorInfo.IME_ACTION_GO: return "Go";
            case EditorInfo.IME_ACTION_SEARCH: return "Search";
            case EditorInfo.IME_ACTION_SEND: return "Send";
            case EditorInfo.IME_ACTION_NEXT: return "Next";
            case EditorInfo.IME_ACTION_DONE: return "Done";
            default: return "⏎";
        }
    }

    /** The letter rows of the subtype's layout set. */
    private String[] alphabetRows() {
        // A null subtype and an unknown layout set name both end at the qwerty rows.
        final String[] rows = mParams.mSubtype == null ? null
                : LAYOUT_ROWS.get(mParams.mSubtype.getKeyboardLayoutSetName());
        return rows != null ? rows : ALPHABET_ROWS;
    }

    /** The digits get their symbols as popup keys when long_press_symbols_for_numpad is on. */
    private List<KeySpec> numberRow(final List<KeySpec> row) {
        if (!mParams.mLongPressSymbolsForNumpad) return row;
        for (final KeySpec spec : row) {
            // Non-digit codes give a value outside 0 to 9 and are left without popups.
            final int digit = spec.mCode - '0';
            if (digit >= 0 && digit <= 9) {
                // Popups follow the 1234567890 row order: digit 1 maps to index 0, and digit 0
                // maps to (0 + 9) % 10 = 9, the last entry.
                spec.mPopupKeys = codePoints(NUMBER_ROW_POPUP_KEYS[(digit + 9) % 10], false, null);
            }
        }
        return row;
    }

    private static String[] codePoints(final String chars, final boolean upperCase, final Locale locale) {
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < chars.length(); ) {
            final int codePoint = chars.codePointAt(i);
            // Advancing by charCount keeps a surrogate pair together as one label.
            i += Character.charCount(codePoint);
            final String label = new String(Character.toChars(codePoint));
            labels.add(upperCase ? label.toUpperCase(locale) : label);
        }
        return labels.toArray(new String[0]);
    }

    private List<KeySpec> charRow(final String chars, final boolean upperCase,
            final Locale locale) {
        final List<KeySpec> row = new ArrayList<>();
        for (int i = 0; i < chars.length(); ) {
            final int codePoint = chars.codePointAt(i);
            i += Character.charCount(codePoint);
            String label = new String(Character.toChars(codePoint));
            // The lookup uses the label's first char before upper-casing; with special characters
            // off, no letter gets popups.
            final String popupKeys = mParams.mShowSpecialChars
                    ? LETTER_POPUP_KEYS.get(label.charAt(0)) : null;
            if (upperCase) label = label.toUpperCase(locale);
            // The code is the first code point of the final label, so a shifted key types its
            // capital.
            final KeySpec spec = new KeySpec(label, label.codePointAt(0), 1f, Key.BACKGROUND_TYPE_NORMAL);
            if (popupKeys != null) spec.mPopupKeys = codePoints(popupKeys, upperCase, locale);
            row.add(spec);
        }
        return row;
    }

    /** Places the rows one under the other; each row is centred, one unit is a tenth of the width. */
    private Keyboard layout(final KeyboardId id, final List<List<KeySpec>> rows) {
        final KeyboardParams params = new KeyboardParams();
        // The gap is 3 dp rounded to pixels and at least 1: density 2.75 gives round(8.25) = 8.
        final int gap = Math.max(1, Math.round(3 * mParams.mDensity));
        // Starting at 10 keeps ten units as the minimum even when every row is narrower.
        float widestRow = 10;
        for (final List<KeySpec> row : rows) {
            float units = 0;
            for (final KeySpec spec : row) units += spec.mWidthUnits;
            widestRow = Math.max(widestRow, units);
        }
        // Fractional unit totals round up, so a row of 10.5 units would make the grid eleven units
        // wide.
        params.setSizes(id, mParams.mKeyboardWidth, mParams.mKeyboardHeight, rows.size(),
                (int) Math.ceil(widestRow), gap);
        final List<Key> keys = new ArrayList<>();
        int y = params.mTopPadding;
        for (final List<KeySpec> row : rows) {
            float units = 0;
            for (final KeySpec spec : row) units += spec.mWidthUnits;
            float x = (params.mBaseWidth - units * params.mDefaultKeyWidth) / 2f;
            for (final KeySpec spec : row) {
                final float width = spec.mWidthUnits * params.mDefaultKeyWidth;
                // Position and width are rounded separately from the running float x, so rounding
                // errors do not add up along a row, though neighbours may overlap or part by a
                // pixel.
                final Key key = new Key(spec.mLabel, spec.mCode, null, Math.round(x), y,
                        Math.round(width), params.mDefaultRowHeight, spec.mBackgroundType);
                key.setPopupKeys(spec.mPopupKeys);
                keys.add(key);
                x += width;
            }
            // Every row gets the same height, so y grows in equal steps below the top padding.
            y += params.mDefaultRowHeight;
        }
        return new Keyboard(id, keys, params.mOccupiedWidth, params.mOccupiedHeight);
    }

    public static final class Builder {
        private final Context mContext;
        private final Params mParams = new Params();

        public Builder(final Context context, final EditorInfo editorInfo) {
            mContext = context;
            // A missing editor becomes an empty EditorInfo, whose zero imeOptions give an
            // unspecified action and so the plain enter label.
            mParams.mEditorInfo = editorInfo != null ? editorInfo : new EditorInfo();
            mParams.mDensity = context.getResources().getDisplayMetrics().density;
        }

        public Builder setKeyboardTheme(final int themeId) {
            mParams.mKeyboardThemeId = themeId;
            return this;
        }

        public Builder setKeyboardGeometry(final int keyboardWidth, final int keyboardHeight) {
            mParams.mKeyboardWidth = keyboardWidth;
            mParams.mKeyboardHeight = keyboardHeight;
            return this;
        }

        public Builder setSubtype(final RichInputMethodSubtype subtype) {
            mParams.mSubtype = subtype;
            return this;
        }

        public Builder setLanguageSwitchKeyEnabled(final boolean enabled) {
            mParams.mLanguageSwitchKeyEnabled = enabled;
            return this;
        }

        public Builder setShowSpecialChars(final boolean enabled) {
            mParams.mShowSpecialChars = enabled;
            return this;
        }

        public Builder setShowNumberRow(final boolean enabled) {
            mParams.mShowNumberRow = enabled;
            return this;
        }

        public Builder setLongPressSymbolsForNumpad(final boolean enabled) {
            mParams.mLongPressSymbolsForNumpad = enabled;
            return this;
        }

        /** The Android style (show_quick_action) or the OS style, with or without its comma key. */
        public Builder setKeyboardStyle(final boolean androidStyle, final boolean showVariationKey) {
            mParams.mAndroidStyle = androidStyle;
            mParams.mShowVariationKey = showVariationKey;
            return this;
        }

        public KeyboardLayoutSet build() {
            // The set receives this Builder's own Params object, so two sets built from one
            // Builder share it, and with it the cache.
            return new KeyboardLayoutSet(mContext, mParams);
        }
    }
}
