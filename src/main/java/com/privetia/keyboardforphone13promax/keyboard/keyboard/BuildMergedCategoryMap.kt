/*
 * Merges freshly fetched cloud themes into the shared theme list, ahead of the local ones, then
 * rebuilds the category map from that list. The map is returned, not applied.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard

import kotlinx.coroutines.sync.withLock

internal suspend fun buildMergedCategoryMap(
    cloudThemes: List<ThemeModel>
): Map<ThemeCategory, List<ThemeModel>> {
    // The coroutine lock serializes whole rebuilds, while the synchronized block guards list edits
    // against other code synchronizing on the same list.
    KeyboardTheme.themeLock.withLock {
        synchronized(KeyboardTheme._allThemes) {
            // Drop the previously merged cloud themes before adding the new ones in front.
            if (KeyboardTheme.cloudThemeNames.isNotEmpty()) {
                KeyboardTheme._allThemes.removeAll { isCloudTheme(it) }
                KeyboardTheme.cloudThemeNames.clear()
            }

            // Names recorded here let isCloudTheme find and drop these entries on the next merge.
            cloudThemes.forEach { KeyboardTheme.cloudThemeNames.add(it.themeName) }
            KeyboardTheme._allThemes.addAll(0, cloudThemes)
        }

        return KeyboardTheme.buildCategoryMap()
    }
}
