package com.privetia.keyboardforphone13promax.EmojiUtility.categories

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji
import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory

/**
 * Served for PEOPLE_AND_BODY, which EmojiManager names but no file of the first commit held:
 * written in the other tables' shape (a name and four search words; the plain form first, then
 * the five skin tones), with a few hand and person emojis.
 */
class PeopleAndBody : EmojiCategory {

    private fun toned(base: String): Array<String> =
        arrayOf(base) + arrayOf("\ud83c\udffb", "\ud83c\udffc", "\ud83c\udffd", "\ud83c\udffe", "\ud83c\udfff").map { base + it }

    override fun getEmojis(): List<Emoji> = listOf(
        Emoji(arrayOf("waving hand", "wave", "hello", "hi", "bye"), toned("\ud83d\udc4b")),
        Emoji(arrayOf("thumbs up", "like", "yes", "good", "approve"), toned("\ud83d\udc4d")),
        Emoji(arrayOf("thumbs down", "dislike", "no", "bad", "disapprove"), toned("\ud83d\udc4e")),
        Emoji(arrayOf("clapping hands", "clap", "applause", "bravo", "praise"), toned("\ud83d\udc4f")),
        Emoji(arrayOf("folded hands", "please", "pray", "thanks", "hope"), toned("\ud83d\ude4f")),
        Emoji(arrayOf("ok hand", "ok", "perfect", "fine", "agree"), toned("\ud83d\udc4c")),
        Emoji(arrayOf("flexed biceps", "strong", "muscle", "power", "gym"), toned("\ud83d\udcaa")),
        Emoji(arrayOf("baby", "child", "infant", "young", "newborn"), toned("\ud83d\udc76")),
        Emoji(arrayOf("person", "adult", "human", "someone", "people"), toned("\ud83e\uddd1")),
        Emoji(arrayOf("eyes", "look", "see", "watch", "stare"), arrayOf("\ud83d\udc40"))
    )
}
