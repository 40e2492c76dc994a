/*
 * Resolves a comma-separated list of theme names from the app's key model into themes and stores
 * them in the preview activity's cache. Only the store runs on the main thread.
 */
package com.privetia.keyboardforphone13promax.activities

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FixedSuggestionsLoader(private val activity: ThemePreviewActivity) {
    suspend fun load() {
        // Names are split, trimmed, and blanks and duplicates dropped, so " a, b,,a" looks up a
        // and b once each. A name whose lookup throws or returns null is skipped, and any other
        // failure gives an empty list.
        val themes = runCatching {
            KeyboardApplication.getKeyboardAppInstance()
                ?.keyModelApp?.fixedthemesuggestions
                ?.takeIf { it.isNotEmpty() }
                ?.asSequence()
                ?.flatMap { it.split(",").asSequence() }
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?.distinct()
                ?.toList()
                ?.mapNotNull { name -> runCatching { KeyboardTheme.getThemeByName(name) }.getOrNull() }
                ?: emptyList()
        }.getOrDefault(emptyList())

        withContext(Dispatchers.Main) {
            activity.takeIf { it.isActivityValid() }?.run {
                // Clearing first replaces the cache, so an empty result also empties it.
                cachedFixedSuggestions.clear()
                cachedFixedSuggestions.addAll(themes)
            }
        }
    }
}
