/*
 * Stores the keyboard's automatic day/night theme settings and decides whether the current clock
 * time falls inside the night window. Getters read each value with a fallback default. Most
 * setters write inside an edit block and then call setThemeNeedsReload, which posts a theme reload
 * through the KeyboardSwitcher singleton to the main looper so the keyboard redraws after the
 * change. setSelectedTheme instead clears the other theme key and turns auto mode off, and that
 * call does the reload. isCurrentTheme reports no match whenever auto mode is on.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard.autodaynight

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import androidx.core.content.edit

import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils

import java.util.Calendar

class KeyboardThemePrefs(context: Context) {

    /**
     * Every key in this class lives in this one store, which setSelectedTheme also shares with
     * KeyboardTheme.KEYBOARD_THEME_KEY.
     */
    private val mPrefs: SharedPreferences = DeviceProtectedUtils.getSharedPreferences(context)

    companion object {

        // ── Theme Mode options ───────────────────────────────────────────────
        const val MODE_SYSTEM = "system"
        const val MODE_SCHEDULE = "schedule"

        const val DEFAULT_DARK = "Standard Black"

        const val DEFAULT_LIGHT = "Standard White"

        // ── Night schedule defaults ──────────────────────────────────────────
        const val DEFAULT_NIGHT_END_HOUR = 7

        const val DEFAULT_NIGHT_END_MINUTE = 0
        // The default night window runs from 19:00 to 07:00, which crosses midnight and so takes
        // the overnight branch of isScheduledNightTime.
        const val DEFAULT_NIGHT_START_HOUR = 19

        const val DEFAULT_NIGHT_START_MINUTE = 0

        private const val KEY_DARK_THEME = "selected_dark_theme"
        private const val KEY_ENABLED = "auto_theme_enabled"
        private const val KEY_LIGHT_THEME = "selected_light_theme"
        private const val KEY_NIGHT_END_HOUR = "night_end_hour"
        private const val KEY_NIGHT_END_MINUTE = "night_end_minute"
        private const val KEY_NIGHT_START_HOUR = "night_start_hour"
        private const val KEY_NIGHT_START_MINUTE = "night_start_minute"

        private const val KEY_THEME_MODE = "auto_theme_mode"
        // Reached only through setThemeNeedsReload, which posts it to the main thread.
        private fun reloadKeyboardTheme() {
            KeyboardSwitcher.getInstance().setThemeNeedsReload()
        }
    }

    /**
     * getString is declared nullable, so the elvis keeps the result non-null.
     */
    fun getDarkTheme(): String =
        mPrefs.getString(KEY_DARK_THEME, DEFAULT_DARK) ?: DEFAULT_DARK

    fun getLightTheme(): String =
        mPrefs.getString(KEY_LIGHT_THEME, DEFAULT_LIGHT) ?: DEFAULT_LIGHT

    fun getNightEndHour(): Int =
        mPrefs.getInt(KEY_NIGHT_END_HOUR, DEFAULT_NIGHT_END_HOUR)

    fun getNightEndMinute(): Int =
        mPrefs.getInt(KEY_NIGHT_END_MINUTE, DEFAULT_NIGHT_END_MINUTE)

    fun getNightStartHour(): Int =
        mPrefs.getInt(KEY_NIGHT_START_HOUR, DEFAULT_NIGHT_START_HOUR)

    fun getNightStartMinute(): Int =
        mPrefs.getInt(KEY_NIGHT_START_MINUTE, DEFAULT_NIGHT_START_MINUTE)

    fun getSelectedTheme(): String {
        // Reads the same key that setSelectedTheme writes, and falls back to the light default
        // when it is unset.
        return mPrefs.getString("theme_colors_v33", DEFAULT_LIGHT)
            ?: DEFAULT_LIGHT
    }

    fun getThemeMode(): String =
        mPrefs.getString(KEY_THEME_MODE, MODE_SYSTEM) ?: MODE_SYSTEM

    fun isAutoThemeEnabled(): Boolean = mPrefs.getBoolean(KEY_ENABLED, false)

    /**
     * Returns false for null, and also while auto mode is on, because then no manually selected
     * theme counts as current.
     */
    fun isCurrentTheme(themeName: String?): Boolean {
        if (themeName == null) return false
        if (isAutoThemeEnabled()) return false
        return themeName == getSelectedTheme()
    }

    fun isScheduledNightTime(): Boolean {
        val now = Calendar.getInstance()
        // Minutes since local midnight, for example 21:30 gives 21*60+30 = 1290.
        val mNowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)

        val startMin = getNightStartHour() * 60 + getNightStartMinute()
        val endMin = getNightEndHour() * 60 + getNightEndMinute()

        // With the defaults, start is 1140 and end is 420, so 23:00 (1380) is night through the
        // first test, 06:59 (419) through the second, and 07:00 (420) is day.
        return when {
            // Equal start and end, for example both 19:00, makes the whole day count as night.
            startMin == endMin -> true                                   // always night
            // Same-day window with an exclusive end: a start of 01:00 (60) and an end of 05:00
            // (300) mean night for minutes 60 to 299.
            startMin < endMin -> mNowMinutes in startMin until endMin
            // Overnight: e.g. 19:00 → 7:00
            else -> mNowMinutes >= startMin || mNowMinutes < endMin
        }
    }

    fun setAutoThemeEnabled(value: Boolean) {
        mPrefs.edit { putBoolean(KEY_ENABLED, value) }
        setThemeNeedsReload()
    }

    fun setDarkTheme(value: String) {
        mPrefs.edit { putString(KEY_DARK_THEME, value) }
        setThemeNeedsReload()
    }

    fun setLightTheme(value: String) {
        mPrefs.edit { putString(KEY_LIGHT_THEME, value) }
        setThemeNeedsReload()
    }

    /**
     * Hours and minutes are stored separately with no range check, so changing a full time takes
     * two calls and two reloads.
     */
    fun setNightEndHour(value: Int) {
        mPrefs.edit {
            putInt(KEY_NIGHT_END_HOUR, value)
        }
        setThemeNeedsReload()
    }

    fun setNightEndMinute(value: Int) {
        mPrefs.edit { putInt(KEY_NIGHT_END_MINUTE, value) }
        setThemeNeedsReload()
    }

    fun setNightStartHour(value: Int) {
        mPrefs.edit {
            putInt(KEY_NIGHT_START_HOUR, value)
        }
        setThemeNeedsReload()
    }

    fun setNightStartMinute(value: Int) {
        mPrefs.edit { putInt(KEY_NIGHT_START_MINUTE, value) }
        setThemeNeedsReload()
    }

    /**
     * Saves a manual theme choice and turns auto mode off; the reload comes from
     * setAutoThemeEnabled.
     */
    fun setSelectedTheme(value: String) {
        mPrefs.edit {
            putString("theme_colors_v33", value)
            // Else the other version's saved theme number keeps its key style on the letter keys.
            remove(KeyboardTheme.KEYBOARD_THEME_KEY)
        }
        setAutoThemeEnabled(false)

    }

    fun setThemeMode(value: String) {
        mPrefs.edit {
            putString(KEY_THEME_MODE, value)
        }
        setThemeNeedsReload()
    }

    /**
     * runCatching swallows exceptions from creating the Handler or posting; the reload itself runs
     * later on the main thread, outside this catch.
     */
    fun setThemeNeedsReload() {
        runCatching {
            Handler(Looper.getMainLooper())
                .post { reloadKeyboardTheme() }
        }
    }
}
