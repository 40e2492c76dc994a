package com.privetia.keyboardforphone13promax.latin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodSubtype;

import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;
import com.privetia.keyboardforphone13promax.latin.common.LocaleUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The language screen's view of the enabled subtypes. They are read from and written to the
 * keyboard's own subtype settings, so the keyboard sees every change made here.
 */
public final class RichInputMethodManager {
    private static final RichInputMethodManager sInstance = new RichInputMethodManager();

    private SharedPreferences mPrefs;

    private RichInputMethodManager() {
    }

    public static void init(final Context context) {
        sInstance.mPrefs = DeviceProtectedUtils.getSharedPreferences(context);
        SubtypeSettingsKt.initSubtypeSettings(context);
    }

    public static RichInputMethodManager getInstance() {
        return sInstance;
    }

    /**
     * With allowsImplicitlyEnabledSubtypes, an empty list falls back to the subtypes matching the
     * system languages. The selected subtype, the one the keys type, is always among them.
     */
    public Set<Subtype> getEnabledSubtypes(final boolean allowsImplicitlyEnabledSubtypes) {
        final Set<Subtype> subtypes = new LinkedHashSet<>();
        for (final InputMethodSubtype raw : SubtypeSettingsKt.getEnabledSubtypes(mPrefs, allowsImplicitlyEnabledSubtypes)) {
            subtypes.add(new Subtype(raw));
        }
        subtypes.add(new Subtype(SubtypeSettingsKt.getSelectedSubtype(mPrefs)));
        return subtypes;
    }

    public Set<Locale> getEnabledLocales() {
        final Set<Locale> locales = new LinkedHashSet<>();
        for (final Subtype subtype : getEnabledSubtypes(false)) {
            locales.add(subtype.getLocaleObject());
        }
        return locales;
    }

    public List<Subtype> getEnabledSubtypesForLocale(final String localeString) {
        final List<Subtype> subtypes = new ArrayList<>();
        for (final Subtype subtype : getEnabledSubtypes(false)) {
            if (LocaleUtils.getLocaleString(subtype.getLocaleObject()).equals(localeString)) {
                subtypes.add(subtype);
            }
        }
        return subtypes;
    }

    /** The subtypes listed so far stay enabled beside the added one. */
    public void addSubtype(final Subtype subtype) {
        for (final Subtype enabled : getEnabledSubtypes(false)) {
            SubtypeSettingsKt.addEnabledSubtypeTo(mPrefs, enabled.getRawSubtype(), false);
        }
        SubtypeSettingsKt.addEnabledSubtype(mPrefs, subtype.getRawSubtype());
    }

    public void removeSubtype(final Subtype subtype) {
        SubtypeSettingsKt.removeEnabledSubtype(mPrefs, subtype.getRawSubtype());
    }
}
