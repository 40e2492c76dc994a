package com.privetia.keyboardforphone13promax.keyboard.latin.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.LocaleList
import android.view.inputmethod.InputMethodSubtype
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.common.LocaleUtils
import org.xmlpull.v1.XmlPullParser
import java.util.Locale

/*
 * The keyboard's subtypes (language + layout): those the input method declares in res/xml/method,
 * the ones the user enabled, and the selected one. Enabled and selected subtypes are stored in the
 * device-protected preferences as "locale:layout" entries separated by ';'.
 */

const val PREF_ENABLED_SUBTYPES = "enabled_subtypes"
const val PREF_SELECTED_SUBTYPE = "selected_subtype"
private const val LAYOUT_EXTRA_KEY = "KeyboardLayoutSet="
private const val DEFAULT_LAYOUT = "qwerty"
private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

private val availableSubtypes = mutableListOf<InputMethodSubtype>()
private val indicLanguages = setOf("as", "bn", "gu", "hi", "kn", "ml", "mr", "ne", "or", "pa", "sa", "ta", "te")

/** Reads the subtypes declared by the input method; later calls do nothing. */
fun initSubtypeSettings(context: Context) {
    synchronized(availableSubtypes) {
        if (availableSubtypes.isNotEmpty()) return
        availableSubtypes.addAll(readDeclaredSubtypes(context.resources))
    }
}

private fun readDeclaredSubtypes(res: Resources): List<InputMethodSubtype> {
    val result = mutableListOf<InputMethodSubtype>()
    res.getXml(R.xml.method).use { parser ->
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || parser.name != "subtype") continue
            val localeString = parser.getAttributeValue(ANDROID_NS, "imeSubtypeLocale") ?: ""
            val languageTag = parser.getAttributeValue(ANDROID_NS, "languageTag")
            val mode = parser.getAttributeValue(ANDROID_NS, "imeSubtypeMode") ?: "keyboard"
            val extraValue = parser.getAttributeValue(ANDROID_NS, "imeSubtypeExtraValue") ?: ""
            val asciiCapable = parser.getAttributeBooleanValue(ANDROID_NS, "isAsciiCapable", true)
            val label = parser.getAttributeResourceValue(ANDROID_NS, "label", 0)
            result.add(buildSubtype(localeString, languageTag, mode, extraValue, asciiCapable, label))
        }
    }
    return result
}

private fun buildSubtype(
    localeString: String, languageTag: String?, mode: String, extraValue: String,
    asciiCapable: Boolean, label: Int
): InputMethodSubtype {
    val tag = languageTag ?: LocaleUtils.constructLocale(localeString).toLanguageTag()
    return InputMethodSubtype.InputMethodSubtypeBuilder()
        .setSubtypeLocale(localeString)
        .setLanguageTag(tag)
        .setSubtypeMode(mode)
        .setSubtypeExtraValue(extraValue)
        .setIsAsciiCapable(asciiCapable)
        .setSubtypeNameResId(label)
        .build()
}

/** All subtypes the keyboard offers, as declared by the input method. */
fun getAllAvailableSubtypes(): List<InputMethodSubtype> = synchronized(availableSubtypes) { availableSubtypes.toList() }

/** The subtype's locale. */
fun InputMethodSubtype.locale(): Locale {
    if (languageTag.isNotEmpty()) return Locale.forLanguageTag(languageTag)
    @Suppress("DEPRECATION")
    return LocaleUtils.constructLocale(locale)
}

/** The layout name in the subtype's extra value, "qwerty" if none is given. */
fun InputMethodSubtype.layoutName(): String =
    extraValue.split(',').firstOrNull { it.startsWith(LAYOUT_EXTRA_KEY) }
        ?.substringAfter(LAYOUT_EXTRA_KEY) ?: DEFAULT_LAYOUT

/** A subtype that is not among the ones the input method declares (added by the user). */
val InputMethodSubtype.isAdditionalSubtype: Boolean
    get() = getAllAvailableSubtypes().none { it == this }

/** Languages written in an Indic script, which are typed through transliteration from Latin letters. */
fun InputMethodSubtype.isTransliterationCapable(): Boolean = locale().language in indicLanguages

/** The name shown for the subtype: its language in that language, e.g. "Deutsch (Schweiz)". */
@JvmName("subtypeDisplayName")
fun InputMethodSubtype.displayName(context: Context): String {
    val locale = locale()
    val name = locale.getDisplayName(locale).ifEmpty { locale.toLanguageTag() }
    return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}

fun displayName(subtype: InputMethodSubtype, context: Context): String = subtype.displayName(context)

private fun InputMethodSubtype.prefString(): String = locale().toLanguageTag() + ":" + layoutName()

private fun subtypeFromPrefString(value: String): InputMethodSubtype? {
    val localeTag = value.substringBefore(':')
    if (localeTag.isEmpty()) return null
    val layout = value.substringAfter(':', DEFAULT_LAYOUT)
    getAllAvailableSubtypes().firstOrNull { it.locale().toLanguageTag() == localeTag && it.layoutName() == layout }
        ?.let { return it }
    return buildSubtype(localeTag.replace('-', '_'), localeTag, "keyboard",
        LAYOUT_EXTRA_KEY + layout, true, 0)
}

private fun SharedPreferences.readSubtypeList(): List<InputMethodSubtype> =
    (getString(PREF_ENABLED_SUBTYPES, "") ?: "").split(';')
        .filter { it.isNotBlank() }.mapNotNull { subtypeFromPrefString(it) }

private fun SharedPreferences.writeSubtypeList(subtypes: List<InputMethodSubtype>) {
    edit().putString(PREF_ENABLED_SUBTYPES, subtypes.joinToString(";") { it.prefString() }).apply()
}

/**
 * The subtypes the user enabled. With [fallback] and none enabled, the available subtypes that
 * best match the system locales (or else the first available one) are returned.
 */
@JvmName("getEnabledSubtypesOf")
fun SharedPreferences.getEnabledSubtypes(fallback: Boolean = false): List<InputMethodSubtype> {
    val enabled = readSubtypeList()
    if (enabled.isNotEmpty() || !fallback) return enabled
    val all = getAllAvailableSubtypes()
    val matching = getSystemLocales().mapNotNull { systemLocale ->
        LocaleUtils.getBestMatch(systemLocale, all) { it.locale() }
    }.distinct()
    return matching.ifEmpty { all.take(1) }
}

fun getEnabledSubtypes(prefs: SharedPreferences, fallback: Boolean = false): List<InputMethodSubtype> =
    prefs.getEnabledSubtypes(fallback)

/**
 * Enables the subtype (kept once, in the order added). With [select] it also becomes the selected
 * subtype.
 */
@JvmName("addEnabledSubtypeTo")
fun SharedPreferences.addEnabledSubtype(subtype: InputMethodSubtype, select: Boolean = true) {
    val enabled = readSubtypeList().toMutableList()
    if (enabled.none { it.prefString() == subtype.prefString() }) {
        enabled.add(subtype)
        writeSubtypeList(enabled)
    }
    if (select) edit().putString(PREF_SELECTED_SUBTYPE, subtype.prefString()).apply()
}

fun addEnabledSubtype(prefs: SharedPreferences, subtype: InputMethodSubtype) = prefs.addEnabledSubtype(subtype)

/**
 * Disables the subtype. If it was the selected one, the first subtype still enabled becomes the
 * selected one.
 */
@JvmName("removeEnabledSubtypeFrom")
fun SharedPreferences.removeEnabledSubtype(subtype: InputMethodSubtype) {
    val enabled = readSubtypeList().filter { it.prefString() != subtype.prefString() }
    writeSubtypeList(enabled)
    if (getString(PREF_SELECTED_SUBTYPE, null) == subtype.prefString()) {
        val next = enabled.firstOrNull()
        edit().apply {
            if (next == null) remove(PREF_SELECTED_SUBTYPE) else putString(PREF_SELECTED_SUBTYPE, next.prefString())
        }.apply()
    }
}

fun removeEnabledSubtype(prefs: SharedPreferences, subtype: InputMethodSubtype) = prefs.removeEnabledSubtype(subtype)

/**
 * The selected subtype if it is still enabled, else the first enabled one, else the fallback of
 * [getEnabledSubtypes].
 */
fun getSelectedSubtype(prefs: SharedPreferences): InputMethodSubtype {
    val enabled = prefs.getEnabledSubtypes(true)
    val selected = prefs.getString(PREF_SELECTED_SUBTYPE, null)
    return enabled.firstOrNull { it.prefString() == selected } ?: enabled.firstOrNull()
        ?: getAllAvailableSubtypes().firstOrNull()
        ?: buildSubtype("en_US", "en-US", "keyboard", LAYOUT_EXTRA_KEY + DEFAULT_LAYOUT, true, 0)
}

/** The locales the user set for the device, in order of preference. */
fun getSystemLocales(): List<Locale> {
    val list = LocaleList.getDefault()
    return (0 until list.size()).map { list[it] }
}
