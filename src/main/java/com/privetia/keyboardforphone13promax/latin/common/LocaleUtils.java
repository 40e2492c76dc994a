package com.privetia.keyboardforphone13promax.latin.common;

import java.util.Comparator;
import java.util.Locale;

/**
 * Locale strings of the language screen: language, country and variant joined by underscores,
 * as in "en_US".
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale constructLocaleFromString(final String localeString) {
        return com.privetia.keyboardforphone13promax.keyboard.latin.common.LocaleUtils.constructLocale(localeString);
    }

    public static String getLocaleString(final Locale locale) {
        return locale.toString();
    }

    /**
     * Orders locales by their locale string.
     */
    public static class LocaleComparator implements Comparator<Locale> {
        @Override
        public int compare(final Locale a, final Locale b) {
            return getLocaleString(a).compareTo(getLocaleString(b));
        }
    }
}
