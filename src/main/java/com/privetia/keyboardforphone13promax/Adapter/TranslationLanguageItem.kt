package com.privetia.keyboardforphone13promax.adapter

/**
 * A language the translator offers: its code (such as "en") and the name shown in the picker.
 */
data class TranslationLanguageItem(
    val code: String,
    val name: String
)
