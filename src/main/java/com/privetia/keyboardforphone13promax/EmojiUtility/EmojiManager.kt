/*
 * Returns the emojis of one category, trimmed to what the running Android API level supports. Each
 * call builds the category's list fresh, then checks each emoji's variant strings against a map of
 * minimum API levels. That map is read once, lazily, from the asset emoji/minApi.txt, and variants
 * with no entry pass. Emojis left with no passing variant are removed, and partly filtered ones
 * are rebuilt.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility

import android.content.Context
import android.os.Build
import com.privetia.keyboardforphone13promax.EmojiUtility.categories.FlagsCategories
import com.privetia.keyboardforphone13promax.EmojiUtility.categories.MostPopularEmoji
import com.privetia.keyboardforphone13promax.EmojiUtility.categories.PeopleAndBody

class EmojiManager(private val context: Context) {

    private val currentApi: Int = Build.VERSION.SDK_INT

    /**
     * Loaded on the first variant check and then kept for the life of this instance.
     */
    private val emojiMinApiMap: Map<String, Int> by lazy { loadEmojiMinApiMap() }

    companion object {
        // Each line holds a minimum API level followed by the emojis that need it, separated by spaces.
        private fun parseMinApiLine(line: String): List<Pair<String, Int>> {
            val parts = line.split(" ")
            // For example "30 a b" gives (a, 30) and (b, 30); a line whose first token is not an
            // integer gives nothing.
            val minApi = parts.firstOrNull()?.toIntOrNull() ?: return emptyList()
            return parts.drop(1).map { it to minApi }
        }
    }

    private fun loadEmojiMinApiMap(): Map<String, Int> {
        val lines = try {
            context.assets.open("emoji/minApi.txt").bufferedReader().use { it.readLines() }
        } catch (_: Exception) {
            return emptyMap()
        }
        val result = buildMap {
            lines.flatMap(EmojiManager::parseMinApiLine)
                .forEach { (code, minApi) -> put(code, minApi) }
        }
        return result.toMap()
    }

    private fun isSupportedOnCurrentApi(emojiVariant: String): Boolean {
        val requiredApi = emojiMinApiMap[emojiVariant] ?: return true
        return currentApi >= requiredApi
    }

    fun getEmojisByCategory(type: EmojiCategoryType): List<Emoji> {
        val allEmojis: List<Emoji> = when (type) {
            EmojiCategoryType.SMILEYS_AND_EMOTION -> SmileysAndEmotion().emojis
            EmojiCategoryType.PEOPLE_AND_BODY -> PeopleAndBody().emojis
            EmojiCategoryType.ANIMALS_AND_NATURE -> AnimalsAndNature().emojis
            EmojiCategoryType.FOOD_AND_DRINK -> FoodAndDrink().emojis
            EmojiCategoryType.TRAVEL_AND_PLACES -> TravelAndPlaces().emojis
            EmojiCategoryType.ACTIVITIES -> Activities().emojis
            EmojiCategoryType.OBJECTS -> Objects().emojis
            EmojiCategoryType.SYMBOLS -> Symbols().emojis
            EmojiCategoryType.FLAGS -> FlagsCategories().emojis
            EmojiCategoryType.MOST_POPULAR_EMOJI -> MostPopularEmoji().emojis
        }
        return allEmojis.mapNotNull { emoji ->
            val variants = emoji.emojiVariants
            // Null variants become an empty list, so such an emoji is dropped just like one whose
            // variants all fail.
            val filteredVariants = variants?.filter { variant -> isSupportedOnCurrentApi(variant) } ?: emptyList()
            if (filteredVariants.isEmpty()) return@mapNotNull null
            if (variants == null || filteredVariants.size == variants.size) {
                emoji
            } else {
                Emoji(emoji.emojiName, filteredVariants.toTypedArray())
            }
        }
    }
}
