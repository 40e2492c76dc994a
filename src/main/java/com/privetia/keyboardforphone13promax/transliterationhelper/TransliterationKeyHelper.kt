package com.privetia.keyboardforphone13promax.transliterationhelper

import java.util.Locale

object TransliterationKeyHelper {

    // Locale to character mapping for different languages
    private val languageCharacterMap = mapOf(
        "hi" to "अ", // Hindi - uses अ
        "mr" to "अ", // Marathi - uses अ
        "ne" to "अ", // Nepali - uses अ
        "sa" to "अ", // Sanskrit - uses अ
        "kok" to "अ", // Konkani - uses अ
        "mai" to "अ", // Maithili - uses अ
        "bho" to "अ", // Bhojpuri - uses अ
        "doi" to "अ", // Dogri - uses अ
        "brx" to "अ", // Bodo - uses अ
        
        "gu" to "અ", // Gujarati - uses અ
        "ta" to "அ", // Tamil - uses அ
        "te" to "అ", // Telugu - uses అ
        "kn" to "ಅ", // Kannada - uses ಅ
        "ml" to "അ", // Malayalam - uses അ
        
        "bn" to "অ", // Bengali - uses অ
        "as" to "অ", // Assamese - uses অ
        "or" to "ଅ", // Odia - uses ଅ
        "pa" to "ਅ", // Punjabi - uses ਅ
        "sat" to "ᱚ", // Santali - uses ᱚ
        "mni" to "\uabc3", // Manipuri (Meitei) - uses ꯃ
        
        "ur" to "ا", // Urdu - uses ا
        "ks" to "ا", // Kashmiri - uses ا
        "sd" to "ا", // Sindhi - uses ا
        
        "bo" to "ཨ", // Tibetan - uses ཨ
        "si" to "අ", // Sinhala - uses අ
        "th" to "ก", // Thai - uses ก
        "km" to "\u17a2", // Khmer - uses អ
        "my" to "အ", // Myanmar/Burmese - uses အ
        "lo" to "ກ", // Lao - uses ກ
        "ka" to "ა", // Georgian - uses ა
        "hy" to "Ա", // Armenian - uses Ա
        "el" to "Α", // Greek - uses Α
        
        "ru" to "А", // Russian - uses А
        "uk" to "А", // Ukrainian - uses А
        "bg" to "А", // Bulgarian - uses А
        "sr" to "А", // Serbian - uses А
        "mk" to "А", // Macedonian - uses А
        
        "he" to "א", // Hebrew - uses א
        "iw" to "א", // Hebrew (alternate code) - uses א
        "ar" to "ا", // Arabic - uses ا
        "fa" to "ا", // Persian/Farsi - uses ا
        
        "ja" to "あ", // Japanese - uses あ
        "ko" to "ㄱ", // Korean - uses ㄱ
        "zh" to "字", // Chinese - uses 字
        
        "en" to "A", // English - uses A
        
        // Default fallback
        "default" to "A"
    )
    
    // Script to character mapping (fallback based on script name)
    private val scriptCharacterMap = mapOf(
        // Indian scripts
        "Deva" to "अ", // Devanagari - Hindi, Marathi, Nepali, Sanskrit, etc.
        "Gujr" to "અ", // Gujarati
        "Taml" to "அ", // Tamil
        "Telu" to "అ", // Telugu
        "Knda" to "ಅ", // Kannada
        "Mlym" to "അ", // Malayalam
        "Beng" to "অ", // Bengali - Bengali, Assamese
        "Orya" to "ଅ", // Odia (Oriya)
        "Guru" to "ਅ", // Gurmukhi - Punjabi
        
        // Arabic scripts
        "Arab" to "ا", // Arabic script - Arabic, Urdu, Persian, etc.
        
        // Hebrew, Cyrillic, Greek and Latin scripts
        "Hebr" to "א", // Hebrew
        "Cyrl" to "А", // Cyrillic - Russian, Ukrainian, Bulgarian, etc.
        "Grek" to "Α", // Greek
        "Latn" to "A", // Latin - English
        
        // Other scripts
        "Sinh" to "අ", // Sinhala
        "Thai" to "ก", // Thai
        "Mymr" to "အ", // Myanmar
        "Geor" to "ა", // Georgian
        "Armn" to "Ա", // Armenian
        "Tibt" to "ཨ", // Tibetan
        "Olck" to "ᱚ", // Ol Chiki - Santali
        "Mtei" to "\uabc3"  // Meitei Mayek - Manipuri
    )

    /**
     * Get the appropriate character for the given locale.
     * Uses language code first, then falls back to script detection
     */
    fun getCharacterForLocale(locale: Locale): String {
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale's case
        // rules.
        val languageCode = locale.language.lowercase(Locale.ROOT)
        
        // First try direct language mapping
        languageCharacterMap[languageCode]?.let { return it }
        
        // Try the locale's script
        try {
            // Script is an ISO 15924 code in title case such as "Deva", or empty when the locale
            // has none. Lookup is case-sensitive, so the map keys must keep that casing.
            val script = locale.script
            if (script.isNotEmpty()) {
                scriptCharacterMap[script]?.let { return it }
            }
        } catch (e: Exception) {
            // Script not available, continue with language-tag fallback
        }
        
        // Additional fallback: try to detect from locale's toLanguageTag
        val languageTag = locale.toLanguageTag().lowercase(Locale.ROOT)
        // This is only reached when neither language nor script matched. It is a plain substring
        // test in map insertion order, so the first key found anywhere in the tag wins. For
        // example, "az-cyrl" contains "cyrl" and gives "А".
        scriptCharacterMap.keys.forEach { script ->
            if (languageTag.contains(script.lowercase(Locale.ROOT))) {
                // The key comes from the map itself, so the elvis branch is never taken in
                // practice and would only skip to the next key.
                return scriptCharacterMap[script] ?: return@forEach
            }
        }
        
        // Default fallback
        return languageCharacterMap["default"] ?: "A"
    }
}
