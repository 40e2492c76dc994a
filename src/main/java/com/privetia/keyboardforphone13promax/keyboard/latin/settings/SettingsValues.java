/*
 * Builds a read-only snapshot of the keyboard's settings. The constructor reads each value once
 * from the given SharedPreferences and Resources, through the static readers here, the ones in
 * Settings, or direct preference lookups, and stores it in a public final field. Callers read the
 * fields directly, so later preference edits do not show up in an existing instance. A few fields
 * are derived rather than read: the active height scale follows the orientation of the given
 * resources, and the colours come from a theme name that can depend on the auto day/night
 * settings.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;

import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight.KeyboardThemePrefs;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Colors;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.DefaultColors;

import java.util.Locale;

/**
 * The settings as read at one moment; a new instance replaces this one when they change.
 */
public class SettingsValues {
    /**
     * Every instance gets this as its dismiss delay; no preference overrides it.
     */
    public static final int DEFAULT_KEY_PREVIEW_DISMISS_DELAY = 100;

    public final Locale mLocale;
    public final boolean mHasHardwareKeyboard;
    public final boolean mAutoCap;
    public final boolean mSoundOn;
    public final boolean mVibrateOn;
    public final boolean mKeyPreviewPopupOn;
    public final int mKeyPreviewPopupDismissDelay;
    public final boolean mShowsNumberRow;
    /**
     * Set from the same read as mShowsNumberRow, so the two always hold the same value.
     */
    public final boolean mShowNumberRow;
    public final boolean mHideSpecialChars;
    public final boolean mShowQuickActions;
    public final boolean mShowVariationKey;
    public final boolean mLongPressSymbolsForNumpad;
    public final boolean mSpaceLongPressChangesLanguage;
    public final boolean mDeleteSwipeEnabled;
    public final boolean mDoubleSpacePeriod;
    public final boolean mAutospaceAfterPunctuation;
    public final boolean mAutoCorrectEnabled;
    public final boolean mSuggestionsEnabled;
    public final boolean mAlwaysShowSuggestions;
    public final String mAutoCorrectionConfidence;
    public final boolean mUsePersonalizedDicts;
    public final boolean mBigramPredictionEnabled;
    public final boolean mCenterSuggestionTextToEnter;
    public final boolean mUseContactsDictionary;
    public final boolean mUseAppsDictionary;
    public final boolean mGestureInputEnabled;
    public final boolean mIncognitoModeEnabled;
    public final int mKeyLongpressTimeout;
    public final int mSpaceSwipeHorizontal;
    public final int mSpaceSwipeVertical;
    public final float mKeyboardHeightScalePortrait;
    public final float mKeyboardHeightScaleLandscape;
    /**
     * The scale for the orientation at construction time; the other orientation's value stays
     * available in its own field.
     */
    public final float mKeyboardHeightScale;
    public final boolean mOneHandedModeEnabled;
    public final int mOneHandedModeGravity;
    public final boolean mClipboardHistoryEnabled;
    public final Colors mColors;

    public SettingsValues(final Context context, final SharedPreferences prefs, final Resources res,
            final Locale locale, final boolean hasHardwareKeyboard) {
        mLocale = locale;
        mHasHardwareKeyboard = hasHardwareKeyboard;
        // Each static reader supplies its own default for a missing key. For example,
        // auto-capitalisation is on and the number row is off until the user changes them.
        mAutoCap = readAutoCapitalEnabled(prefs);
        mSoundOn = Settings.readKeypressSoundEnabled(prefs, res);
        mVibrateOn = Settings.readVibrationEnabled(prefs, res);
        mKeyPreviewPopupOn = Settings.readKeyPreviewPopupEnabled(prefs, res);
        mKeyPreviewPopupDismissDelay = DEFAULT_KEY_PREVIEW_DISMISS_DELAY;
        mShowsNumberRow = readNumRowEnabled(prefs);
        mShowNumberRow = mShowsNumberRow;
        // Not read from preferences; every instance has false.
        mHideSpecialChars = false;
        mShowQuickActions = readQuickActionsEnabled(prefs);
        mShowVariationKey = readVariationKeyEnabled(prefs);
        // Read inline with a default of true, so an absent key turns each of these three features
        // on.
        mLongPressSymbolsForNumpad = prefs.getBoolean(Settings.PREF_LONG_PRESS_SYMBOLS_FOR_NUMPAD, true);
        mSpaceLongPressChangesLanguage = prefs.getBoolean(Settings.PREF_SPACE_TO_CHANGE_LANG, true);
        mDeleteSwipeEnabled = prefs.getBoolean(Settings.PREF_DELETE_SWIPE, true);
        mDoubleSpacePeriod = readDoubleSpaceFullStopEnabled(prefs);
        mAutospaceAfterPunctuation = Settings.readAutospaceAfterPunctuationEnabled(prefs);
        mAutoCorrectEnabled = Settings.readAutoCorrectEnabled(prefs);
        mSuggestionsEnabled = readSuggestionsEnabled(prefs);
        // Stored separately from mSuggestionsEnabled; the two preferences are read independently.
        mAlwaysShowSuggestions = readSuggestionsOverrideEnabled(prefs);
        mAutoCorrectionConfidence = Settings.readAutoCorrectConfidence(prefs, res);
        mUsePersonalizedDicts = readPersonalizedSuggestionsEnabled(prefs);
        mBigramPredictionEnabled = readBigramPredictionEnabled(prefs, res);
        mCenterSuggestionTextToEnter = Settings.readCenterSuggestionTextToEnter(prefs, res);
        mUseContactsDictionary = readUseContactsEnabled(prefs, context);
        mUseAppsDictionary = readUseAppDictionary(prefs);
        mGestureInputEnabled = Settings.readGestureInputEnabled(prefs);
        mIncognitoModeEnabled = Settings.readAlwaysIncognitoMode(prefs);
        mKeyLongpressTimeout = Settings.readKeyLongpressTimeout(prefs, res);
        mSpaceSwipeHorizontal = Settings.readHorizontalSpaceSwipe(prefs);
        mSpaceSwipeVertical = Settings.readVerticalSpaceSwipe(prefs);
        // Both orientations are read every time. mKeyboardHeightScale copies the one matching res
        // at construction, so after a rotation it stays on the old orientation until a new
        // instance is built.
        mKeyboardHeightScalePortrait = Settings.readKeyboardHeightScale(prefs, false);
        mKeyboardHeightScaleLandscape = Settings.readKeyboardHeightScale(prefs, true);
        mKeyboardHeightScale = Settings.isLandscape(res)
                ? mKeyboardHeightScaleLandscape : mKeyboardHeightScalePortrait;
        mOneHandedModeEnabled = prefs.getBoolean(Settings.PREF_ONE_HANDED_MODE, false);
        // NO_GRAVITY is the value when no side has been saved.
        mOneHandedModeGravity = prefs.getInt(Settings.PREF_ONE_HANDED_GRAVITY, Gravity.NO_GRAVITY);
        mClipboardHistoryEnabled = Settings.readClipboardHistoryEnabled(prefs);
        // The theme name is resolved first and then mapped to colours. The context serves both the
        // auto-theme lookup and DefaultColors.
        mColors = DefaultColors.getThemeColors(readThemeName(prefs, context), context);
    }

    /**
     * The chosen theme; with auto day/night on, its dark theme at night (the system's night mode, or
     * the saved schedule) and its light theme otherwise.
     */
    private static String readThemeName(final SharedPreferences prefs, final Context context) {
        // The auto-theme settings come from KeyboardThemePrefs, not from prefs. Only the manually
        // selected theme is read from prefs.
        final KeyboardThemePrefs themePrefs = new KeyboardThemePrefs(context);
        if (!themePrefs.isAutoThemeEnabled()) {
            // With auto theme off, a missing selection falls back to IOS_THEME_1.
            return prefs.getString(Settings.PREF_SELECTED_THEME, KeyboardTheme.IOS_THEME_1);
        }
        // In schedule mode the saved schedule decides. In any other mode the night bits of the
        // context's resource configuration decide. For example, a uiMode of 0x21 masks with 0x30
        // to 0x20, which is UI_MODE_NIGHT_YES, so the dark theme is chosen.
        final boolean night = KeyboardThemePrefs.MODE_SCHEDULE.equals(themePrefs.getThemeMode())
                ? themePrefs.isScheduledNightTime()
                : (context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Which dark or light theme is returned depends only on KeyboardThemePrefs, not on
        // PREF_SELECTED_THEME.
        return night ? themePrefs.getDarkTheme() : themePrefs.getLightTheme();
    }

    /**
     * The static readers let a caller read one setting without building a whole snapshot.
     */
    public static boolean readAutoCapitalEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_AUTO_CAP, true);
    }

    public static boolean readNumRowEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_SHOW_NUMBER_ROW, false);
    }

    public static boolean readQuickActionsEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_SHOW_QUICK_ACTION, true);
    }

    public static boolean readVariationKeyEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_SHOW_VARIATION_KEY, false);
    }

    public static boolean readDoubleSpaceFullStopEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_DOUBLE_SPACE_PERIOD, true);
    }

    public static boolean readSuggestionsEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_SHOW_SUGGESTIONS, true);
    }

    public static boolean readSuggestionsOverrideEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_ALWAYS_SHOW_SUGGESTIONS, false);
    }

    public static boolean readPersonalizedSuggestionsEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_PERSONALIZED_DICTS, true);
    }

    public static boolean readBigramPredictionEnabled(final SharedPreferences prefs, final Resources res) {
        // Only the preference is read, with a default of true.
        return prefs.getBoolean(Settings.PREF_NEXT_WORD_PREDICTION, true);
    }

    /** Contact names are suggested only if the setting is on and the contacts may be read. */
    public static boolean readUseContactsEnabled(final SharedPreferences prefs, final Context context) {
        // Because && short-circuits, the permission is checked only when the preference is on.
        return prefs.getBoolean(Settings.PREF_USE_CONTACTS, false)
                && context.checkSelfPermission(android.Manifest.permission.READ_CONTACTS)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static boolean readUseAppDictionary(final SharedPreferences prefs) {
        return prefs.getBoolean(Settings.PREF_USE_APPS, false);
    }

    /** How long clipboard items are kept, e.g. "1_hour". */
    public static String readClipboardAutoDelete(final SharedPreferences prefs) {
        return prefs.getString(Settings.PREF_CLIPBOARD_AUTO_DELETE, "1_hour");
    }

    public static int readClipboardRecentLimit(final SharedPreferences prefs) {
        // Defaults to 20 when unset; no range is enforced here.
        return prefs.getInt(Settings.PREF_CLIPBOARD_RECENT_LIMIT, 20);
    }

    public static boolean readSaveScreenshotsEnabled(final SharedPreferences prefs) {
        // Off unless the user has turned it on.
        return prefs.getBoolean(Settings.PREF_SAVE_SCREENSHOTS, false);
    }

    public static boolean readClipboardSuggestionsEnabled(final SharedPreferences prefs) {
        // On by default.
        return prefs.getBoolean(Settings.PREF_CLIPBOARD_SUGGESTIONS, true);
    }
}
