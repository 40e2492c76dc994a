/*
 * Holds a small table from label names to the texts shown on the keys that switch between letters
 * and symbols. setLocale records a locale and refills the table, and getText looks a name up in
 * it.
 */
package com.privetia.keyboardforphone13promax.keyboard.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

/** The labels of the keys that show words, in the keyboard's language where known. */
public final class KeyboardTextsSet {
    public static final String KEYLABEL_TO_SYMBOL = "keylabel_to_symbol";
    public static final String KEYLABEL_TO_ALPHA = "keylabel_to_alpha";
    public static final String KEYLABEL_TO_MORE_SYMBOL = "keylabel_to_more_symbol";
    public static final String KEYLABEL_TO_BASE_SYMBOL = "keylabel_to_base_symbol";

    private final HashMap<String, String> mTexts = new HashMap<>();
    private Locale mLocale = Locale.ROOT;

    public KeyboardTextsSet() {
        // Filling the table here means getText finds the four labels even before any setLocale
        // call.
        setLocale(Locale.ROOT, null);
    }

    public void setLocale(final Locale locale, final Context context) {
        mLocale = locale;
        // Clearing first means each call leaves exactly these four entries.
        mTexts.clear();
        mTexts.put(KEYLABEL_TO_SYMBOL, "?123");
        mTexts.put(KEYLABEL_TO_MORE_SYMBOL, "=\\<");
        mTexts.put(KEYLABEL_TO_BASE_SYMBOL, "?123");
        mTexts.put(KEYLABEL_TO_ALPHA, "ABC");
    }

    public Locale getLocale() {
        return mLocale;
    }

    public String getText(final String name) {
        final String text = mTexts.get(name);
        // An unknown name comes back as it stands, e.g. getText("foo") gives "foo". Since no null
        // key is stored, a null name gives null.
        return text != null ? text : name;
    }
}
