package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.content.Context
import java.util.Locale

/** Preference holding the language tags whose dictionary the file server does not have. */
const val PREF_UNAVAILABLE_DICTIONARIES = "unavailable_dictionaries"

/** Records that no dictionary can be downloaded for the locale. */
fun markDictionaryAsUnavailable(context: Context, locale: Locale) {
    val prefs = DeviceProtectedUtils.getSharedPreferences(context)
    val tags = prefs.getStringSet(PREF_UNAVAILABLE_DICTIONARIES, emptySet()).orEmpty()
    prefs.edit().putStringSet(PREF_UNAVAILABLE_DICTIONARIES, tags + locale.toLanguageTag()).apply()
}
