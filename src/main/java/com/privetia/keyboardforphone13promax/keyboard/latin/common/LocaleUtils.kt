package com.privetia.keyboardforphone13promax.keyboard.latin.common

import java.util.Locale

/** Building locales from the strings stored in settings and file names, and matching them. */
object LocaleUtils {
    private const val MATCH_NONE = 0
    private const val MATCH_LANGUAGE = 1
    private const val MATCH_LANGUAGE_NO_COUNTRY = 2
    private const val MATCH_LANGUAGE_AND_COUNTRY = 3
    private const val MATCH_ALL_BUT_VARIANT = 4
    private const val MATCH_FULL = 5

    private val cache = HashMap<String, Locale>()

    /**
     * Builds a locale from a language tag ("en-US", "sr-Latn") or an underscore form
     * ("en_US", "de_CH_variant").
     */
    @JvmStatic
    fun constructLocale(localeString: String): Locale = synchronized(cache) {
        cache.getOrPut(localeString) {
            if (localeString.contains('-')) {
                Locale.forLanguageTag(localeString)
            } else {
                val parts = localeString.split('_', limit = 3)
                when (parts.size) {
                    1 -> Locale(parts[0])
                    2 -> Locale(parts[0], parts[1])
                    else -> Locale(parts[0], parts[1], parts[2])
                }
            }
        }
    }

    /**
     * How well [candidate] serves [requested]: 0 for another language (or script), up to 5 for
     * the same locale. 3 and above means the same language and country.
     */
    @JvmStatic
    fun getMatchLevel(requested: Locale, candidate: Locale): Int {
        if (requested == candidate) return MATCH_FULL
        if (!requested.language.equals(candidate.language, ignoreCase = true)) return MATCH_NONE
        if (requested.script.isNotEmpty() && candidate.script.isNotEmpty()
            && requested.script != candidate.script) return MATCH_NONE
        val sameCountry = requested.country.equals(candidate.country, ignoreCase = true)
        return when {
            sameCountry && requested.script == candidate.script -> MATCH_ALL_BUT_VARIANT
            sameCountry -> MATCH_LANGUAGE_AND_COUNTRY
            requested.country.isEmpty() || candidate.country.isEmpty() -> MATCH_LANGUAGE_NO_COUNTRY
            else -> MATCH_LANGUAGE
        }
    }

    /**
     * The entry of [collection] whose locale (from [toLocale]) matches [locale] best, or null if
     * none has the same language. Of equal matches the first wins.
     */
    @JvmStatic
    fun <T> getBestMatch(locale: Locale, collection: Collection<T>, toLocale: (T) -> Locale): T? {
        var best: T? = null
        var bestLevel = MATCH_NONE
        for (item in collection) {
            val level = getMatchLevel(locale, toLocale(item))
            if (level > bestLevel) {
                best = item
                bestLevel = level
            }
        }
        return best
    }
}
