package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager.RichInputMethodSubtype;

/** How the space bar names the language: not at all, by language, or by full locale. */
public final class LanguageOnSpacebarUtils {
    public static final int FORMAT_TYPE_NONE = 0;
    public static final int FORMAT_TYPE_LANGUAGE_ONLY = 1;
    public static final int FORMAT_TYPE_FULL_LOCALE = 2;

    private LanguageOnSpacebarUtils() {
    }

    /** A subtype with a country (e.g. English (UK)) is named in full, others by language. */
    public static int getLanguageOnSpacebarFormatType(final RichInputMethodSubtype subtype) {
        if (subtype == null) return FORMAT_TYPE_NONE;
        return subtype.getLocaleObject().getCountry().isEmpty()
                ? FORMAT_TYPE_LANGUAGE_ONLY : FORMAT_TYPE_FULL_LOCALE;
    }
}
