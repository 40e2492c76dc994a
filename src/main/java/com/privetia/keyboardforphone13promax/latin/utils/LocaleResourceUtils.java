package com.privetia.keyboardforphone13promax.latin.utils;

import com.privetia.keyboardforphone13promax.latin.common.LocaleUtils;

import java.util.Locale;

/**
 * Names of locales as the system language writes them.
 */
public final class LocaleResourceUtils {
    private LocaleResourceUtils() {
    }

    /**
     * For example "en_US" gives "English (United States)" when the system language is English.
     */
    public static String getLocaleDisplayNameInSystemLocale(final String localeString) {
        final Locale systemLocale = Locale.getDefault();
        final String name = LocaleUtils.constructLocaleFromString(localeString).getDisplayName(systemLocale);
        if (name.isEmpty()) return localeString;
        return name.substring(0, 1).toUpperCase(systemLocale) + name.substring(1);
    }
}
