/*
 * Answers two language-screen questions from the subtypes the keyboard declares: which locale
 * strings it supports, and which declared subtype stands for a locale. Both walk
 * getAllAvailableSubtypes in declaration order and compare locales by their underscore string
 * form, such as "en_US".
 */
package com.privetia.keyboardforphone13promax.latin.utils;

import android.content.res.Resources;
import android.view.inputmethod.InputMethodSubtype;

import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;
import com.privetia.keyboardforphone13promax.latin.Subtype;
import com.privetia.keyboardforphone13promax.latin.common.LocaleUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The locales the keyboard declares, and the first declared subtype of each.
 */
public final class SubtypeLocaleUtils {
    private SubtypeLocaleUtils() {
    }

    public static String[] getSupportedLocales() {
        // A LinkedHashSet keeps declaration order and lists a locale once, even when several
        // layouts declare it.
        final Set<String> locales = new LinkedHashSet<>();
        for (final InputMethodSubtype raw : SubtypeSettingsKt.getAllAvailableSubtypes()) {
            locales.add(LocaleUtils.getLocaleString(SubtypeSettingsKt.locale(raw)));
        }
        return locales.toArray(new String[0]);
    }

    /**
     * Null when the keyboard declares no subtype for the locale.
     */
    public static Subtype getDefaultSubtype(final String localeString, final Resources res) {
        // The first declared subtype whose locale string matches wins.
        for (final InputMethodSubtype raw : SubtypeSettingsKt.getAllAvailableSubtypes()) {
            if (LocaleUtils.getLocaleString(SubtypeSettingsKt.locale(raw)).equals(localeString)) {
                return new Subtype(raw);
            }
        }
        return null;
    }
}
