/*
 * Names the emoji groups as ten constants whose ordinals follow declaration order.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility

enum class EmojiCategoryType {
    PEOPLE_AND_BODY,
    SMILEYS_AND_EMOTION,
    SYMBOLS,
    TRAVEL_AND_PLACES,
    ACTIVITIES,
    ANIMALS_AND_NATURE,
    FOOD_AND_DRINK,
    OBJECTS,
    FLAGS,
    MOST_POPULAR_EMOJI
}
