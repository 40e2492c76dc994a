/*
 * Names theme ordering options by string key; fromKey matches trimmed, lowercased input and
 * returns null for null or unknown keys.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

enum class ThemeOrderStrategy(val key: String) {
    FOLLOW_API("follow_api"),
    DOWNLOAD_COUNT("download_count"),
    IMPRESSION_COUNT("impression_count");

    companion object {
        val DEFAULT = FOLLOW_API
        fun fromKey(key: String?): ThemeOrderStrategy? =
            entries.firstOrNull { it.key == key?.trim()?.lowercase() }
    }
}
