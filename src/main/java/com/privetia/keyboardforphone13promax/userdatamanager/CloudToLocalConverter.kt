/*
 * Turns each cloud theme entry, in input order, into one ThemeModel that copies the entry's fields
 * and derives its category list from the entry's tags.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeCategory
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ThemeModel
import com.privetia.keyboardforphone13promax.userdatamanager.api.CloudThemeEntry

/**
 * Converts API DTOs into [ThemeModel] entities.
 */
object CloudToLocalConverter {
    fun convertEntries(entries: List<CloudThemeEntry>): List<ThemeModel> {
        // Categories always start with ALL, and toSet keeps the first-seen order while dropping
        // repeats, so tags ["love", "LoveSong", "misc"] give [ALL, LOVE] and an empty tag list
        // gives [ALL].
        return entries.map { entry ->
            val mappedCategories = entry.tags.mapNotNull { tag ->
                when {
                    // Branches are tried in order against a lowercase prefix, so "iOS17" maps to
                    // IOS and "Lovely" to LOVE; a tag that matches no prefix is dropped.
                    tag.lowercase().startsWith("ios") -> ThemeCategory.IOS
                    tag.lowercase().startsWith("new") -> ThemeCategory.NEW
                    tag.lowercase().startsWith("love") -> ThemeCategory.LOVE
                    tag.lowercase().startsWith("music") -> ThemeCategory.MUSIC
                    tag.lowercase().startsWith("cartoon") -> ThemeCategory.CARTOON
                    tag.lowercase().startsWith("color") -> ThemeCategory.COLOR
                    tag.lowercase().startsWith("blurry") -> ThemeCategory.BLURRY
                    tag.lowercase().startsWith("premium") -> ThemeCategory.PREMIUM
                    else -> null
                }
            }.let { if (it.isEmpty()) listOf(ThemeCategory.ALL) else listOf(ThemeCategory.ALL) + it }.toSet().toList()
            // The raw tags are kept alongside the derived categories.
            ThemeModel(
                themeName = entry.name,
                id = entry.id,
                category = mappedCategories,
                point = entry.point,
                previewUrl = entry.previewUrl,
                thumbnailUrl = entry.thumbnailUrl,
                assetsUrl = entry.assetsUrl,
                assetsSize = entry.assetsSize,
                checksum = entry.checksum,
                version = entry.version,
                downloadCount = entry.downloadCount,
                tags = entry.tags
            )
        }
    }
}
