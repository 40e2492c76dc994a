/*
 * Holds the keyboard's preference keys, static readers with their defaults, and one cached
 * SettingsValues snapshot. init attaches the singleton to the application's SharedPreferences and
 * registers it as a change listener. loadSettings builds a new snapshot for a locale and hardware
 * keyboard state, and any later preference change rebuilds it with those same two inputs.
 * getCurrent hands out the snapshot and builds one with the default locale when none exists yet.
 * The monitor of the singleton guards the context, preferences and snapshot.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.privetia.keyboardforphone13promax.keyboard.latin.common.LocaleUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyboard settings: the preference keys, readers of single preferences (used by the
 * settings screens), and the current {@link SettingsValues}, reloaded when the input starts or a
 * preference changes.
 */
public final class Settings implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These strings are the stored preference keys; renaming one makes the readers fall back to
     * their defaults for values users already saved.
     */
    public static final String PREF_AUTO_CAP = "auto_cap";
    public static final String PREF_VIBRATE_ON = "vibrate_on";
    public static final String PREF_SOUND_ON = "sound_on";
    public static final String PREF_POPUP_ON = "popup_on";
    public static final String PREF_SHOW_NUMBER_ROW = "show_number_row";
    public static final String PREF_SHOW_QUICK_ACTION = "show_quick_action";
    public static final String PREF_SHOW_VARIATION_KEY = "show_variation_key";
    public static final String PREF_AUTO_CORRECTION = "auto_correction";
    public static final String PREF_AUTO_CORRECTION_CONFIDENCE = "auto_correction_confidence";
    public static final String PREF_AUTOSPACE_AFTER_PUNCTUATION = "autospace_after_punctuation";
    public static final String PREF_DOUBLE_SPACE_PERIOD = "use_double_space_period";
    public static final String PREF_SHOW_SUGGESTIONS = "show_suggestions";
    public static final String PREF_ALWAYS_SHOW_SUGGESTIONS = "always_show_suggestions";
    public static final String PREF_PERSONALIZED_DICTS = "use_personalized_dicts";
    public static final String PREF_NEXT_WORD_PREDICTION = "next_word_prediction";
    public static final String PREF_CENTER_SUGGESTION_TEXT_TO_ENTER = "center_suggestion_text_to_enter";
    public static final String PREF_USE_CONTACTS = "use_contacts";
    public static final String PREF_USE_APPS = "use_apps";
    public static final String PREF_GESTURE_INPUT = "gesture_input";
    public static final String PREF_ALWAYS_INCOGNITO_MODE = "always_incognito_mode";
    public static final String PREF_KEY_LONGPRESS_TIMEOUT = "key_longpress_timeout";
    public static final String PREF_HORIZONTAL_SPACE_SWIPE = "horizontal_space_swipe";
    public static final String PREF_VERTICAL_SPACE_SWIPE = "vertical_space_swipe";
    public static final String PREF_DELETE_SWIPE = "delete_swipe";
    public static final String PREF_LONG_PRESS_SYMBOLS_FOR_NUMPAD = "long_press_symbols_for_numpad";
    public static final String PREF_SPACE_TO_CHANGE_LANG = "prefs_long_press_keyboard_to_change_lang";
    public static final String PREF_KEYBOARD_HEIGHT_SCALE_PORTRAIT = "keyboard_height_scale_portrait";
    public static final String PREF_KEYBOARD_HEIGHT_SCALE_LANDSCAPE = "keyboard_height_scale_landscape";
    public static final String PREF_ONE_HANDED_MODE = "one_handed_mode_enabled";
    public static final String PREF_ONE_HANDED_GRAVITY = "one_handed_mode_gravity";
    public static final String PREF_CLIPBOARD_HISTORY_ENABLED = "clipboard_history_enabled";
    public static final String PREF_CLIPBOARD_AUTO_DELETE = "clipboard_auto_delete";
    public static final String PREF_CLIPBOARD_RECENT_LIMIT = "clipboard_recent_limit";
    public static final String PREF_CLIPBOARD_SUGGESTIONS = "clipboard_suggestions";
    public static final String PREF_SAVE_SCREENSHOTS = "save_screenshots";
    /**
     * Only a prefix; getSecondaryLocales appends the main locale's language tag to form the key.
     */
    public static final String PREF_SECONDARY_LOCALES_PREFIX = "secondary_locales_";
    public static final String PREF_SELECTED_THEME = "theme_colors_v33";

    /** Values of the space bar swipe settings, as the gesture settings store them. */
    public static final int SPACE_SWIPE_NONE = 0;
    /**
     * The three values are what spaceSwipeValue maps the stored strings to.
     */
    public static final int SPACE_SWIPE_MOVE_CURSOR = 1;
    public static final int SPACE_SWIPE_SWITCH_LANGUAGE = 2;

    public static final int DEFAULT_KEY_LONGPRESS_TIMEOUT = 300;
    public static final String DEFAULT_AUTO_CORRECTION_CONFIDENCE = "1";

    /**
     * Created eagerly; it reads nothing until init or loadSettings supplies a context.
     */
    private static final Settings sInstance = new Settings();

    /**
     * Kept as the application context, so onCreate can tell by identity whether it is already
     * attached to it.
     */
    private Context mContext;
    private SharedPreferences mPrefs;
    /**
     * Null until the first load and cleared when attaching to a new context; getCurrent rebuilds
     * it lazily.
     */
    private SettingsValues mSettingsValues;

    private Settings() {
    }

    public static Settings getInstance() {
        return sInstance;
    }

    public static void init(final Context context) {
        sInstance.onCreate(context);
    }

    /** Reads the settings of the given (application's) context; a new application starts anew. */
    private synchronized void onCreate(final Context context) {
        // Uses the given context itself when it has no application context.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // Repeated init with the same application is a no-op, so the listener is never registered
        // twice.
        if (mContext == appContext) return;
        // Detaches from the old preferences first so their changes stop triggering reloads.
        if (mPrefs != null) mPrefs.unregisterOnSharedPreferenceChangeListener(this);
        mContext = appContext;
        // Drops the old snapshot so the next getCurrent reads from the new preferences.
        mSettingsValues = null;
        mPrefs = DeviceProtectedUtils.getSharedPreferences(appContext);
        mPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // The changed key is ignored: any change rebuilds the whole snapshot, reusing the locale
        // and hardware keyboard flag of the current one. Nothing is built before the first load.
        if (mSettingsValues != null) {
            loadSettings(mContext, mSettingsValues.mLocale, mSettingsValues.mHasHardwareKeyboard);
        }
    }

    /** Reads all settings anew for the given locale. */
    public synchronized void loadSettings(final Context context, final Locale locale,
            final boolean hasHardwareKeyboard) {
        // Lets loadSettings work even when init was never called.
        if (mContext == null) onCreate(context);
        mSettingsValues = new SettingsValues(context, mPrefs, context.getResources(), locale,
                hasHardwareKeyboard);
    }

    /**
     * The values read last. Before the keyboard has loaded them, they are read with the
     * device's locale.
     */
    public synchronized SettingsValues getCurrent() {
        // Without a context there is nothing to read, so getCurrent returns null until init or
        // loadSettings runs.
        if (mSettingsValues == null && mContext != null) {
            // Assumes no hardware keyboard until the keyboard passes real values to loadSettings.
            loadSettings(mContext, Locale.getDefault(), false);
        }
        return mSettingsValues;
    }

    /**
     * Defaults when unset: vibration and key popup on, key sound off.
     */
    public static boolean readVibrationEnabled(final SharedPreferences prefs, final Resources res) {
        return prefs.getBoolean(PREF_VIBRATE_ON, true);
    }

    public static boolean readKeypressSoundEnabled(final SharedPreferences prefs, final Resources res) {
        return prefs.getBoolean(PREF_SOUND_ON, false);
    }

    public static boolean readKeyPreviewPopupEnabled(final SharedPreferences prefs, final Resources res) {
        return prefs.getBoolean(PREF_POPUP_ON, true);
    }

    public static boolean readShowNumberRow(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_SHOW_NUMBER_ROW, false);
    }

    public static boolean readAutoCorrectEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_AUTO_CORRECTION, true);
    }

    public static String readAutoCorrectConfidence(final SharedPreferences prefs, final Resources res) {
        // The confidence is stored as a string, so its default is the string "1".
        return prefs.getString(PREF_AUTO_CORRECTION_CONFIDENCE, DEFAULT_AUTO_CORRECTION_CONFIDENCE);
    }

    public static boolean readAutospaceAfterPunctuationEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_AUTOSPACE_AFTER_PUNCTUATION, false);
    }

    public static boolean readCenterSuggestionTextToEnter(final SharedPreferences prefs, final Resources res) {
        return prefs.getBoolean(PREF_CENTER_SUGGESTION_TEXT_TO_ENTER, false);
    }

    /** Gesture typing is on unless turned off on the gestures screen. */
    public static boolean readGestureInputEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_GESTURE_INPUT, true);
    }

    public static boolean readAlwaysIncognitoMode(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_ALWAYS_INCOGNITO_MODE, false);
    }

    public static boolean readClipboardHistoryEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_CLIPBOARD_HISTORY_ENABLED, true);
    }

    public static int readKeyLongpressTimeout(final SharedPreferences prefs, final Resources res) {
        // Falls back to DEFAULT_KEY_LONGPRESS_TIMEOUT, 300, when unset.
        return prefs.getInt(PREF_KEY_LONGPRESS_TIMEOUT, DEFAULT_KEY_LONGPRESS_TIMEOUT);
    }

    /** The horizontal space swipe moves the cursor unless set to switch the language (or off). */
    public static int readHorizontalSpaceSwipe(final SharedPreferences prefs) {
        // Unset gives "move_cursor" and so SPACE_SWIPE_MOVE_CURSOR (1); a stored "switch_language"
        // gives 2.
        return spaceSwipeValue(prefs.getString(PREF_HORIZONTAL_SPACE_SWIPE, "move_cursor"));
    }

    /** The vertical space swipe is off unless set. */
    public static int readVerticalSpaceSwipe(final SharedPreferences prefs) {
        return spaceSwipeValue(prefs.getString(PREF_VERTICAL_SPACE_SWIPE, "none"));
    }

    private static int spaceSwipeValue(final String value) {
        // Any other string, null included, maps to SPACE_SWIPE_NONE.
        if ("move_cursor".equals(value)) return SPACE_SWIPE_MOVE_CURSOR;
        if ("switch_language".equals(value)) return SPACE_SWIPE_SWITCH_LANGUAGE;
        return SPACE_SWIPE_NONE;
    }

    public static float readKeyboardHeightScale(final SharedPreferences prefs, final boolean landscape) {
        // Each orientation has its own key, and both default to a scale of 1.
        return prefs.getFloat(landscape ? PREF_KEYBOARD_HEIGHT_SCALE_LANDSCAPE
                : PREF_KEYBOARD_HEIGHT_SCALE_PORTRAIT, 1f);
    }

    /** The extra languages typed with the main one; stored as language tags separated by ';'. */
    public static List<Locale> getSecondaryLocales(final SharedPreferences prefs, final Locale mainLocale) {
        // For main locale en-US the key is "secondary_locales_en-US"; a stored "de;fr-CA" yields
        // German and Canadian French.
        final String value = prefs.getString(PREF_SECONDARY_LOCALES_PREFIX
                + mainLocale.toLanguageTag(), "");
        final ArrayList<Locale> locales = new ArrayList<>();
        // Splitting the empty default gives one empty element, which the isEmpty check skips, so
        // no stored value gives an empty list.
        for (final String tag : value.split(";")) {
            if (!tag.isEmpty()) locales.add(LocaleUtils.constructLocale(tag));
        }
        return locales;
    }

    public static boolean isLandscape(final Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
