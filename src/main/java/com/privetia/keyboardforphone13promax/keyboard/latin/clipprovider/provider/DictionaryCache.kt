package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory cache for fast word lookups and prefix matching.
 *
 * This cache is optimized for the keyboard's real-time suggestion needs.
 * It stores the loaded words in memory for O(1) lookups.
 */
internal class DictionaryCache {

    /**
     * Main word cache for exact lookups
     * Key: word (lowercase for case-insensitive lookups)
     * Value: WordEntry
     */
    private val wordMap = ConcurrentHashMap<String, WordEntry>()

    /**
     * Shortcut cache for shortcut expansion
     * Key: shortcut (lowercase)
     * Value: WordEntry
     */
    private val shortcutMap = ConcurrentHashMap<String, WordEntry>()

    /**
     * Volatile flag to track if cache is loaded
     */
    @Volatile
    private var isLoaded = false

    val isReady: Boolean get() = isLoaded

    fun size(): Int = wordMap.size

    /**
     * Load entries into the cache
     */
    fun load(entries: List<WordEntry>) {
        // Replaces everything held before. When two entries share a word that differs only in
        // case, the later one in the list wins; shortcuts follow the same rule.
        wordMap.clear()
        shortcutMap.clear()

        entries.forEach { entry ->
            wordMap[entry.word.lowercase()] = entry
            // Entries without a shortcut go only into the word map and can never be found by
            // expandShortcut.
            entry.shortcut?.let { shortcut ->
                shortcutMap[shortcut.lowercase()] = entry
            }
        }

        // Set only after both maps are filled. Before the first load, contains, expandShortcut and
        // getSuggestions return false, null or an empty list.
        isLoaded = true
    }

    /**
     * Check if a word exists in the cache
     */
    fun contains(word: String, locale: String?): Boolean {
        if (!isLoaded) return false
        val entry = wordMap[word.lowercase()] ?: return false
        // An entry or caller with no locale matches anything. Otherwise locales match if equal
        // ignoring case, or if the entry's locale starts with the caller's first two characters:
        // caller "en_GB" matches entry "en_US" and entry "en".
        return entry.locale == null ||
                locale == null ||
                entry.locale.equals(locale, ignoreCase = true) ||
                entry.locale.startsWith(locale.take(2), ignoreCase = true)
    }

    /**
     * Get a word entry from the cache
     */
    fun getWord(word: String): WordEntry? {
        // Unlike the other lookups, this ignores both isLoaded and locale.
        return wordMap[word.lowercase()]
    }

    /**
     * Expand a shortcut from the cache
     */
    fun expandShortcut(shortcut: String, locale: String?): WordEntry? {
        if (!isLoaded) return null

        val entry = shortcutMap[shortcut.lowercase()] ?: return null

        // Check if locale matches
        return if (entry.locale == null ||
            locale == null ||
            entry.locale.equals(locale, ignoreCase = true) ||
            entry.locale.startsWith(locale.take(2), ignoreCase = true)
        ) {
            entry
        } else {
            null
        }
    }

    /**
     * Get suggestions for a prefix
     */
    fun getSuggestions(prefix: String, locale: String?, limit: Int): List<WordEntry> {
        // A blank prefix returns nothing rather than every word.
        if (!isLoaded || prefix.isBlank()) return emptyList()

        val lowercasePrefix = prefix.lowercase()

        // Scans every cached entry on each call. A shortcut starting with the prefix also counts
        // as a match.
        return wordMap.values
            .asSequence()
            .filter { entry ->
                val matchesPrefix = entry.word.lowercase().startsWith(lowercasePrefix) ||
                        entry.shortcut?.lowercase()?.startsWith(lowercasePrefix) == true

                val matchesLocale = entry.locale == null ||
                        locale == null ||
                        entry.locale.equals(locale, ignoreCase = true) ||
                        entry.locale.startsWith(locale.take(2), ignoreCase = true)

                // The result is ordered by frequency, then useCount, then lastUsedTimestamp, all
                // descending. take(0) gives an empty list, and a negative limit throws
                // IllegalArgumentException.
                matchesPrefix && matchesLocale
            }
            .sortedWith(
                compareByDescending<WordEntry> { it.frequency }
                    .thenByDescending { it.useCount }
                    .thenByDescending { it.lastUsedTimestamp }
            )
            .take(limit)
            .toList()
    }

    /**
     * Update an entry in the cache
     */
    fun update(entry: WordEntry) {
        // Works whether or not load has run, and leaves isLoaded unchanged.
        val previous = wordMap.put(entry.word.lowercase(), entry)
        previous?.shortcut?.let { oldShortcut -> shortcutMap.remove(oldShortcut.lowercase(), previous) }
        entry.shortcut?.let { shortcut ->
            shortcutMap[shortcut.lowercase()] = entry
        }
    }

    /**
     * Remove an entry from the cache
     */
    fun remove(word: String) {
        val entry = wordMap.remove(word.lowercase())
        // Uses the shortcut of the stored entry that was removed, so the caller only needs the
        // word.
        entry?.shortcut?.let { shortcut ->
            shortcutMap.remove(shortcut.lowercase())
        }
    }

    /**
     * Clear the cache
     */
    fun clear() {
        wordMap.clear()
        shortcutMap.clear()
        // Lookups report an empty cache until load runs again.
        isLoaded = false
    }
}
