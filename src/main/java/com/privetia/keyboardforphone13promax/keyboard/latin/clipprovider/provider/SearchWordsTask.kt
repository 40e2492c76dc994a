/*
 * An empty query yields an empty list; otherwise up to 50 suggestions come from
 * manager.getSuggestions.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

internal class SearchWordsTask(
    private val query: String,
    private val manager: UserDictionaryManager,
) {
    operator fun invoke(): List<WordEntry> {
        if (query.isEmpty()) return emptyList()
        return manager.getSuggestions(query, 50)
    }
}
