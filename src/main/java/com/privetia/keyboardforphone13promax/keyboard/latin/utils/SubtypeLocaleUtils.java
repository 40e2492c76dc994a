package com.privetia.keyboardforphone13promax.keyboard.latin.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/** Names of subtype locales, as shown in the language lists. */
public final class SubtypeLocaleUtils {
    private static Resources sResources;

    private SubtypeLocaleUtils() {
    }

    public static synchronized void init(final Context context) {
        if (sResources == null) {
            sResources = context.getApplicationContext() != null
                    ? context.getApplicationContext().getResources() : context.getResources();
        }
    }

    /** The locale's name in its own language, starting with a capital letter. */
    public static String getSubtypeLocaleDisplayName(final Locale locale) {
        final String name = locale.getDisplayName(locale);
        if (name.isEmpty()) return locale.toLanguageTag();
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
