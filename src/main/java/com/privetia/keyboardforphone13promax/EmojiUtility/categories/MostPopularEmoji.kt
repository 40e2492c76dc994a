/*
 * Supplies a fixed, hand-ordered set of frequently used emojis as the list EmojiManager returns
 * for MOST_POPULAR_EMOJI. Each entry pairs two arrays: a descriptive name followed by short
 * keywords, and the emoji strings themselves. EmojiManager filters those strings against its
 * minimum-API map by exact string match and keeps their order. It drops entries left with no
 * strings, so callers get the entries in the order written here, minus removed ones. The same
 * keyword appears under several entries, for instance "love" and "celebrate", and nothing here
 * merges them.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility.categories

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji
import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory

/**
 * Holds no state, and EmojiManager constructs a fresh instance on every getEmojisByCategory call.
 * Adding an emoji means adding one Emoji(...) entry to the list below: the first array gives the
 * name and keywords, the second its variants, default first. A variant that needs a newer Android
 * release must also appear in the minimum-API asset under exactly the same string. That includes
 * joiners such as the zero-width joiner and the variation selector already used below; otherwise
 * the variant is treated as supported on every API level.
 */
class MostPopularEmoji: EmojiCategory {
    /**
     * Expression body, so each call allocates a new list and new arrays rather than returning a
     * shared one; changing a returned array does not affect later calls. For entries with six
     * variants, the first is the plain emoji and the next five each add one skin-tone modifier, in
     * the same order across entries. EmojiManager keeps that order when some variants are filtered
     * out, so the plain form stays first whenever it is supported. An entry whose every variant
     * needs a higher API level than the device has is left out of the result entirely.
     */
    override fun getEmojis(): List<Emoji> = listOf<Emoji>(
        Emoji(
            arrayOf("face with tears of joy", "laugh", "laughing", "lol", "funny"),
            arrayOf("\ud83d\ude02")          // U+1F602
        ),

        Emoji(
            arrayOf("loudly crying face", "cry", "crying", "sob", "sad", "tears"),
            arrayOf("\ud83d\ude2d")          // U+1F62D
        ),

        Emoji(
            arrayOf("rolling on the floor laughing", "rofl", "laugh"),
            arrayOf("\ud83e\udd23")          // U+1F923
        ),

        Emoji(
            arrayOf("red heart", "heart", "love"),
            arrayOf("\u2764\ufe0f") // U+2764 U+FE0F
        ),

        Emoji(
            arrayOf("smiling face with sunglasses", "cool", "chill"),
            arrayOf("\ud83d\ude0e")          // U+1F60E
        ),

        Emoji(
            arrayOf("hundred points", "100", "perfect", "agree"),
            arrayOf("\ud83d\udcaf")          // U+1F4AF
        ),

        Emoji(
            arrayOf("party popper", "celebrate", "congrats", "party"),
            arrayOf("\ud83c\udf89")          // U+1F389
        ),

        Emoji(
            arrayOf("thumbs up", "approve", "good", "like"),
            arrayOf("\ud83d\udc4d")          // U+1F44D
        ),

        Emoji(
            arrayOf("bouquet", "flowers", "thanks", "gift"),
            arrayOf("\ud83d\udc90")          // U+1F490
        ),

        Emoji(
            arrayOf("face blowing a kiss", "kiss", "love"),
            arrayOf("\ud83d\ude18")          // U+1F618
        ),

        Emoji(
            arrayOf("fire", "hot", "lit", "trending"),
            arrayOf("\ud83d\udd25")          // U+1F525
        ),

        Emoji(
            arrayOf("smiling face with hearts", "adore", "love"),
            arrayOf("\ud83e\udd70")          // U+1F970
        ),

        Emoji(
            arrayOf("pleading face", "begging", "puppy eyes"),
            arrayOf("\ud83e\udd7a")          // U+1F97A
        ),

        Emoji(
            arrayOf("folded hands", "pray", "thanks", "please", "high five"),
            arrayOf("\ud83d\ude4f")          // U+1F64F
        ),

        Emoji(
            arrayOf("smiling face with heart eyes", "love", "crush"),
            arrayOf("\ud83d\ude0d")          // U+1F60D
        ),

        Emoji(
            arrayOf("skull", "dead", "dying", "funny"),
            arrayOf("\ud83d\udc80")          // U+1F480
        ),

        Emoji(
            arrayOf("birthday cake", "birthday", "celebrate"),
            arrayOf("\ud83c\udf82")          // U+1F382
        ),

        Emoji(
            arrayOf("waving hand", "wave", "hello", "hi", "goodbye"),
            arrayOf(
                "\ud83d\udc4b", "\ud83d\udc4b\ud83c\udffb", "\ud83d\udc4b\ud83c\udffc",
                "\ud83d\udc4b\ud83c\udffd", "\ud83d\udc4b\ud83c\udffe", "\ud83d\udc4b\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            arrayOf("eyes", "look", "see", "stare", "watch"),
            arrayOf("\ud83d\udc40")          // U+1F440
        ),

        Emoji(
            arrayOf("ok hand", "okay", "perfect"),
            arrayOf("\ud83d\udc4c")          // U+1F44C
        ),

        Emoji(
            arrayOf("clapping hands", "clap", "applause"),
            arrayOf("\ud83d\udc4f")          // U+1F44F
        ),

        Emoji(
            arrayOf("crying face", "sad", "tear"),
            arrayOf("\ud83d\ude22")          // U+1F622
        ),

        Emoji(
            arrayOf("thinking face", "think", "hmm"),
            arrayOf("\ud83e\udd14")          // U+1F914
        ),

        Emoji(
            arrayOf("sparkling heart", "love", "heart"),
            arrayOf("\ud83d\udc96")          // U+1F496
        ),

        Emoji(
            arrayOf("melting face", "melting", "awkward", "tired"),
            arrayOf("\ud83e\udee0")          // U+1FAE0
        ),

        Emoji(
            arrayOf("raising hands", "celebrate", "praise", "yay"),
            arrayOf(
                "\ud83d\ude4c", "\ud83d\ude4c\ud83c\udffb", "\ud83d\ude4c\ud83c\udffc",
                "\ud83d\ude4c\ud83c\udffd", "\ud83d\ude4c\ud83c\udffe", "\ud83d\ude4c\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            arrayOf("heart hands", "love", "support"),
            arrayOf(
                "\ud83e\udef6", "\ud83e\udef6\ud83c\udffb", "\ud83e\udef6\ud83c\udffc",
                "\ud83e\udef6\ud83c\udffd", "\ud83e\udef6\ud83c\udffe", "\ud83e\udef6\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            arrayOf("pensive face", "sad", "disappointed", "down"),
            arrayOf("\ud83d\ude14")          // U+1F614
        ),

        Emoji(
            arrayOf("sparkles", "shine", "magic", "new"),
            arrayOf("\u2728")          // U+2728
        ),

        Emoji(
            arrayOf("two hearts", "love", "affection"),
            arrayOf("\ud83d\udc95")          // U+1F495
        ),

        Emoji(
            arrayOf("face with steam from nose", "angry", "frustrated", "annoyed"),
            arrayOf("\ud83d\ude24")          // U+1F624
        ),

        Emoji(
            arrayOf("face screaming in fear", "shock", "scared", "omg"),
            arrayOf("\ud83d\ude31")          // U+1F631
        ),

        Emoji(
            arrayOf("upside down face", "sarcasm", "joking"),
            arrayOf("\ud83d\ude43")          // U+1F643
        ),

        Emoji(
            arrayOf("face with spiral eyes", "dizzy", "confused", "overwhelmed"),
            arrayOf("\ud83d\ude35\u200d\ud83d\udcab")   // U+1F635 + ZWJ + U+1F4AB
        ),

        Emoji(
            arrayOf("relieved face", "calm", "peace", "relief"),
            arrayOf("\ud83d\ude0c")          // U+1F60C
        ),

        Emoji(
            arrayOf("flexed biceps", "strong", "power", "workout"),
            arrayOf(
                "\ud83d\udcaa", "\ud83d\udcaa\ud83c\udffb", "\ud83d\udcaa\ud83c\udffc",
                "\ud83d\udcaa\ud83c\udffd", "\ud83d\udcaa\ud83c\udffe", "\ud83d\udcaa\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            arrayOf("pouting face", "angry", "mad"),
            arrayOf("\ud83d\ude21")          // U+1F621
        ),

        Emoji(
            arrayOf("bullseye", "target", "goal", "focus"),
            arrayOf("\ud83c\udfaf")          // U+1F3AF
        )
    )
}
