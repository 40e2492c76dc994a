package com.privetia.keyboardforphone13promax.keyboard.latin.settings

import android.content.Context
import android.view.inputmethod.InputMethodSubtype
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.displayName
import java.util.Locale

/** A subtype as the language list shows it: its name, whether it is enabled and has a dictionary. */
data class SubtypeInfo(
    val displayName: String,
    val subtype: InputMethodSubtype,
    var isEnabled: Boolean,
    val hasDictionary: Boolean
)

/** The list entry for this subtype, [locale] being the locale it stands for in the list. */
fun InputMethodSubtype.toSubtypeInfo(
    locale: Locale,
    context: Context,
    isEnabled: Boolean,
    hasDictionary: Boolean
): SubtypeInfo = SubtypeInfo(displayName(context), this, isEnabled, hasDictionary)
