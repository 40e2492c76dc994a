/*
 * Keeps a fixed table of keyboard themes, each pairing a numeric id with a display name and an
 * Android style resource, and maps the user's stored choice onto one of them. The choice lives in
 * SharedPreferences as a decimal string under KEYBOARD_THEME_KEY: saveKeyboardThemeId writes it,
 * and getKeyboardTheme reads it back, parses it and resolves it through searchKeyboardThemeById. A
 * missing value yields the default theme, while an unparsable or unknown value is also deleted
 * from the preferences so later reads go straight to the default. Equality and hashing use only
 * the id.
 */
package com.privetia.keyboardforphone13promax.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;

public final class KeyboardTheme {
    /**
     * Preference key holding the chosen theme id as a string; changing it makes every stored
     * choice unreadable, so readers fall back to the default theme.
     */
    public static final String KEYBOARD_THEME_KEY = "pref_keyboard_theme_20140509";
    /**
     * Lookup key for searchKeyboardThemeById and the sole basis of equals and hashCode.
     */
    public final int mThemeId;
    /**
     * R.style resource applied for this theme; the entry's display name does not need to match the
     * style name's suffix.
     */
    public final int mStyleId;
    public final String mThemeName;
    private static final String TAG = "KeyboardTheme";
    /**
     * Must match an entry in KEYBOARD_THEMES, because getDefaultKeyboardTheme and the fallback
     * paths in getKeyboardTheme return whatever the lookup gives for this id.
     */
    public static final int DEFAULT_THEME_ID = 1;
    public static final int THEME_ID_THEME2 = 2;
    public static final int THEME_ID_THEME3 = 3;
    public static final int THEME_ID_THEME4 = 4;
    public static final int THEME_ID_THEME5 = 5;
    public static final int THEME_ID_THEME6 = 6;
    public static final int THEME_ID_THEME7 = 7;
    public static final int THEME_ID_THEME8 = 8;
    public static final int THEME_ID_THEME9 = 9;
    public static final int THEME_ID_THEME10 = 10;
    public static final int THEME_ID_THEME11 = 11;
    public static final int THEME_ID_THEME12 = 12;
    public static final int THEME_ID_THEME13 = 13;
    public static final int THEME_ID_THEME14 = 14;
    public static final int THEME_ID_THEME15 = 15;
    public static final int THEME_ID_THEME16 = 16;
    public static final int THEME_ID_THEME17 = 17;
    public static final int THEME_ID_THEME22 = 22;
    public static final int THEME_ID_THEME23 = 23;
    public static final int THEME_ID_THEME24 = 24;
    public static final int THEME_ID_THEME25 = 25;
    public static final int THEME_ID_THEME26 = 26;
    public static final int THEME_ID_THEME27 = 27;
    public static final int THEME_ID_THEME28 = 28;

    /**
     * These four ids sit numerically between the THEME_ID block and its later 22 to 28 range, but
     * their entries come last in KEYBOARD_THEMES; lookup is a linear scan, so table order does not
     * affect results while ids stay distinct.
     */
    public static final int CUSTOM_THEME_ID_1 = 18;
    public static final int CUSTOM_THEME_ID_2 = 19;
    public static final int CUSTOM_THEME_ID_3 = 20;
    public static final int CUSTOM_THEME_ID_4 = 21;

    /**
     * Ids 30 to 53 follow on after 28; no constant or table entry uses 29, so a stored "29"
     * resolves to nothing.
     */
    public static final int full_custom_theme2 = 30;
    public static final int full_custom_theme3 = 31;
    public static final int full_custom_theme4 = 32;
    public static final int full_custom_theme5 = 33;
    public static final int full_custom_theme6 = 34;
    public static final int full_custom_theme7 = 35;
    public static final int full_custom_theme8 = 36;
    public static final int full_custom_theme9 = 37;
    public static final int full_custom_theme10 = 38;
    public static final int full_custom_theme11 = 39;
    public static final int full_custom_theme12 = 40;
    public static final int full_custom_theme13 = 41;
    public static final int full_custom_theme14 = 42;
    public static final int full_custom_theme15 = 43;
    public static final int full_custom_theme16 = 44;
    public static final int full_custom_theme17 = 45;
    public static final int full_custom_theme18 = 46;
    public static final int full_custom_theme19 = 47;
    public static final int full_custom_theme20 = 48;
    public static final int full_custom_theme21 = 49;
    public static final int full_custom_theme22 = 50;
    public static final int full_custom_theme23 = 51;
    public static final int full_custom_theme24 = 52;
    public static final int full_custom_theme25 = 53;


    /**
     * Holds 52 entries with distinct ids. A new theme needs both a constant and an entry here,
     * since lookups only see this array; a duplicate id would make the later entry unreachable,
     * because the search returns the first match.
     */
    public static final KeyboardTheme[] KEYBOARD_THEMES = {
                     new KeyboardTheme(DEFAULT_THEME_ID, "Default", R.style.KeyboardTheme_TEST),
                     new KeyboardTheme(THEME_ID_THEME2, "Theme2", R.style.KeyboardTheme_Theme1),
                     new KeyboardTheme(THEME_ID_THEME3, "Theme3", R.style.KeyboardTheme_Theme2),
                     new KeyboardTheme(THEME_ID_THEME4, "Theme4", R.style.KeyboardTheme_Theme3),
                     new KeyboardTheme(THEME_ID_THEME5, "Theme5", R.style.KeyboardTheme_Theme4),
                     new KeyboardTheme(THEME_ID_THEME6, "Theme6", R.style.KeyboardTheme_Theme5),
                     new KeyboardTheme(THEME_ID_THEME7, "Theme7", R.style.KeyboardTheme_Theme6),
                     new KeyboardTheme(THEME_ID_THEME8, "Theme8", R.style.KeyboardTheme_Theme7),
                     new KeyboardTheme(THEME_ID_THEME9, "Theme9", R.style.KeyboardTheme_Theme8),
                     new KeyboardTheme(THEME_ID_THEME10, "Theme10", R.style.KeyboardTheme_Theme9),
                     new KeyboardTheme(THEME_ID_THEME11, "Theme11", R.style.KeyboardTheme_Theme10),
                     new KeyboardTheme(THEME_ID_THEME12, "Theme12", R.style.KeyboardTheme_Theme_new_1),
                     new KeyboardTheme(THEME_ID_THEME13, "Theme13", R.style.KeyboardTheme_Theme_new_2),
                     new KeyboardTheme(THEME_ID_THEME14, "Theme14", R.style.KeyboardTheme_Theme_new_3),
                     new KeyboardTheme(THEME_ID_THEME15, "Theme15", R.style.KeyboardTheme_Theme_new_4),
                     new KeyboardTheme(THEME_ID_THEME16, "Theme16", R.style.KeyboardTheme_Theme_new_5),
                     new KeyboardTheme(THEME_ID_THEME17, "Theme17", R.style.KeyboardTheme_Theme_new_6),
                     new KeyboardTheme(THEME_ID_THEME22, "Theme22", R.style.KeyboardTheme_Theme_new_8),
                     new KeyboardTheme(THEME_ID_THEME23, "Theme23", R.style.KeyboardTheme_Theme_new_9),
                     new KeyboardTheme(THEME_ID_THEME24, "Theme24", R.style.KeyboardTheme_Theme_new_10),
                     new KeyboardTheme(THEME_ID_THEME25, "Theme25", R.style.KeyboardTheme_Theme_new_11),
                     new KeyboardTheme(THEME_ID_THEME26, "Theme26", R.style.KeyboardTheme_Theme_new_12),
                     new KeyboardTheme(THEME_ID_THEME27, "Theme27", R.style.KeyboardTheme_Theme_new_13),
                     new KeyboardTheme(THEME_ID_THEME28, "Theme28", R.style.KeyboardTheme_theme_custom_new_1),

                    new KeyboardTheme(full_custom_theme2, "My_custom2", R.style.KeyboardTheme_full_custom_theme2),
                    new KeyboardTheme(full_custom_theme3, "My_custom3", R.style.KeyboardTheme_full_custom_theme3),
                    new KeyboardTheme(full_custom_theme4, "My_custom4", R.style.KeyboardTheme_full_custom_theme4),
                    new KeyboardTheme(full_custom_theme5, "My_custom5", R.style.KeyboardTheme_full_custom_theme5),
                    new KeyboardTheme(full_custom_theme6, "My_custom6", R.style.KeyboardTheme_full_custom_theme6),
                    new KeyboardTheme(full_custom_theme7, "My_custom7", R.style.KeyboardTheme_full_custom_theme7),
                    new KeyboardTheme(full_custom_theme8, "My_custom8", R.style.KeyboardTheme_full_custom_theme8),
                    new KeyboardTheme(full_custom_theme9, "My_custom9", R.style.KeyboardTheme_full_custom_theme9),
                    new KeyboardTheme(full_custom_theme10, "My_custom10", R.style.KeyboardTheme_full_custom_theme10),
                    new KeyboardTheme(full_custom_theme11, "My_custom11", R.style.KeyboardTheme_full_custom_theme11),
                    new KeyboardTheme(full_custom_theme12, "My_custom12", R.style.KeyboardTheme_full_custom_theme12),
                    new KeyboardTheme(full_custom_theme13, "My_custom13", R.style.KeyboardTheme_full_custom_theme13),
                    new KeyboardTheme(full_custom_theme14, "My_custom14", R.style.KeyboardTheme_full_custom_theme14),
                    new KeyboardTheme(full_custom_theme15, "My_custom15", R.style.KeyboardTheme_full_custom_theme15),
                    new KeyboardTheme(full_custom_theme16, "My_custom16", R.style.KeyboardTheme_full_custom_theme16),
                    new KeyboardTheme(full_custom_theme17, "My_custom17", R.style.KeyboardTheme_full_custom_theme17),
                    new KeyboardTheme(full_custom_theme18, "My_custom18", R.style.KeyboardTheme_full_custom_theme18),
                    new KeyboardTheme(full_custom_theme19, "My_custom19", R.style.KeyboardTheme_full_custom_theme19),
                    new KeyboardTheme(full_custom_theme20, "My_custom20", R.style.KeyboardTheme_full_custom_theme20),
                    new KeyboardTheme(full_custom_theme21, "My_custom21", R.style.KeyboardTheme_full_custom_theme21),
                    new KeyboardTheme(full_custom_theme22, "My_custom22", R.style.KeyboardTheme_full_custom_theme22),
                    new KeyboardTheme(full_custom_theme23, "My_custom23", R.style.KeyboardTheme_full_custom_theme23),
                    new KeyboardTheme(full_custom_theme24, "My_custom24", R.style.KeyboardTheme_full_custom_theme24),
                    new KeyboardTheme(full_custom_theme25, "My_custom25", R.style.KeyboardTheme_full_custom_theme25),

                     new KeyboardTheme(CUSTOM_THEME_ID_1, "Custom_Theme1", R.style.KeyboardTheme_Theme_custom_1),
                     new KeyboardTheme(CUSTOM_THEME_ID_2, "Custom_Theme2", R.style.KeyboardTheme_Theme_custom_2),
                     new KeyboardTheme(CUSTOM_THEME_ID_3, "Custom_Theme3", R.style.KeyboardTheme_Theme_custom_3),
                     new KeyboardTheme(CUSTOM_THEME_ID_4, "Custom_Theme4", R.style.KeyboardTheme_Theme_custom_4),
    };

    /**
     * Private, so the KEYBOARD_THEMES initializer is the only place instances are created, and the
     * set of themes is fixed when the class loads.
     */
    private KeyboardTheme(final int themeId, final String themeName,
                          final int styleId) {
        mThemeId = themeId;
        mThemeName = themeName;
        mStyleId = styleId;
    }

    /**
     * Never returns null as long as DEFAULT_THEME_ID stays in the table.
     */
    public static KeyboardTheme getDefaultKeyboardTheme() {
        return searchKeyboardThemeById(DEFAULT_THEME_ID);
    }

    /**
     * Resolves the preferences through DeviceProtectedUtils and then applies the same parsing and
     * fallback rules as the SharedPreferences overload.
     */
    public static KeyboardTheme getKeyboardTheme(final Context context) {
        return getKeyboardTheme(DeviceProtectedUtils.getSharedPreferences(context));
    }

    public static KeyboardTheme getKeyboardTheme(final SharedPreferences prefs) {
        // Read as a string because saveKeyboardThemeId stores the id with putString; a null
        // default separates "never set" from a bad value.
        final String keyboardThemeIdString = prefs.getString(KEYBOARD_THEME_KEY, null);
        // When nothing has been saved yet, returns the default without touching the preferences,
        // unlike the invalid-value path below.
        if (keyboardThemeIdString == null) {
            return searchKeyboardThemeById(DEFAULT_THEME_ID);
        }
        try {
            // For example, a stored "5" parses to 5 and resolves to the Theme5 entry. A value like
            // "abc" throws NumberFormatException and falls through to the cleanup below, and so
            // does "29", which parses but finds no entry.
            final int themeId = Integer.parseInt(keyboardThemeIdString);
            final KeyboardTheme keyboardTheme = searchKeyboardThemeById(themeId);
            if (keyboardTheme != null)
                return keyboardTheme;
        } catch (final NumberFormatException e) {
        }

        // Remove invalid theme id.
        prefs.edit().remove(KEYBOARD_THEME_KEY)
                .remove("pref_keyboard_color")
                .apply();
        // Reached only after the bad value has been removed. apply() writes asynchronously, but
        // the in-memory preferences change at once, so the next read sees no key and takes the
        // null branch.
        return getDefaultKeyboardTheme();
    }

    /**
     * Callers must pass an id present in KEYBOARD_THEMES, because the lookup result is
     * dereferenced without a null check.
     */
    public static String getKeyboardThemeName(final int themeId) {
        return searchKeyboardThemeById(themeId).mThemeName;
    }

    /**
     * Stores the id as a decimal string to match the getString read in getKeyboardTheme. The id is
     * not checked against the table, so an unknown id is saved as given and only dropped on the
     * next getKeyboardTheme call.
     */
    public static void saveKeyboardThemeId(final int themeId, final SharedPreferences prefs) {
        prefs.edit().putString(KEYBOARD_THEME_KEY, Integer.toString(themeId)).apply();
    }

    /**
     * Linear scan over the table, which is enough for a few dozen entries. Returns null for an
     * unknown id, and callers other than getKeyboardTheme do not check for it.
     */
    public static KeyboardTheme searchKeyboardThemeById(final int themeId) {
        for (final KeyboardTheme keyboardTheme : KEYBOARD_THEMES) {
            if (keyboardTheme.mThemeId == themeId)
                return keyboardTheme;
        }
        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof KeyboardTheme)) return false;
        // Name and style are ignored, so two instances with the same id compare equal.
        return ((KeyboardTheme)o).mThemeId == mThemeId;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, which compares ids alone.
        return mThemeId;
    }

}
