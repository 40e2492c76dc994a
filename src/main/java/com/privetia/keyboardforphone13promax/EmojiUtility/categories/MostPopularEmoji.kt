package com.privetia.keyboardforphone13promax.EmojiUtility.categories

import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji
import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory

/**
 * Served for MOST_POPULAR_EMOJI. Every variant below passes through EmojiManager's API filter. A
 * newly added emoji with no line in emoji/minApi.txt is therefore shown on every API level.
 */
class MostPopularEmoji: EmojiCategory {
    /**
     * A custom getter, so every read builds a new list of new Emoji objects. In each emojiName,
     * the first entry is the full name and the rest are shorter aliases. Aliases such as "love" or
     * "laugh" repeat across entries, and nothing here requires them to be unique. Each variant
     * string must match its emoji/minApi.txt entry exactly, including the U+FE0F on the red heart
     * and the ZWJ sequence on the spiral-eyes face. Multi-variant entries list the plain form
     * first, followed by the five skin tones in a fixed order. The manager drops unsupported
     * variants one by one and keeps the rest in this order.
     */
    override val emojis: List<Emoji>
        get() = listOf<Emoji>(
        Emoji(
            emojiName = arrayOf("face with tears of joy", "laugh", "laughing", "lol", "funny"),
            emojiVariants = arrayOf("\ud83d\ude02")          // U+1F602
        ),

        Emoji(
            emojiName = arrayOf("loudly crying face", "cry", "crying", "sob", "sad", "tears"),
            emojiVariants = arrayOf("\ud83d\ude2d")          // U+1F62D
        ),

        Emoji(
            emojiName = arrayOf("rolling on the floor laughing", "rofl", "laugh"),
            emojiVariants = arrayOf("\ud83e\udd23")          // U+1F923
        ),

        Emoji(
            emojiName = arrayOf("red heart", "heart", "love"),
            emojiVariants = arrayOf("\u2764\ufe0f") // U+2764 U+FE0F
        ),

        Emoji(
            emojiName = arrayOf("smiling face with sunglasses", "cool", "chill"),
            emojiVariants = arrayOf("\ud83d\ude0e")          // U+1F60E
        ),

        Emoji(
            emojiName = arrayOf("hundred points", "100", "perfect", "agree"),
            emojiVariants = arrayOf("\ud83d\udcaf")          // U+1F4AF
        ),

        Emoji(
            emojiName = arrayOf("party popper", "celebrate", "congrats", "party"),
            emojiVariants = arrayOf("\ud83c\udf89")          // U+1F389
        ),

        Emoji(
            emojiName = arrayOf("thumbs up", "approve", "good", "like"),
            emojiVariants = arrayOf("\ud83d\udc4d")          // U+1F44D
        ),

        Emoji(
            emojiName = arrayOf("bouquet", "flowers", "thanks", "gift"),
            emojiVariants = arrayOf("\ud83d\udc90")          // U+1F490
        ),

        Emoji(
            emojiName = arrayOf("face blowing a kiss", "kiss", "love"),
            emojiVariants = arrayOf("\ud83d\ude18")          // U+1F618
        ),

        Emoji(
            emojiName = arrayOf("fire", "hot", "lit", "trending"),
            emojiVariants = arrayOf("\ud83d\udd25")          // U+1F525
        ),

        Emoji(
            emojiName = arrayOf("smiling face with hearts", "adore", "love"),
            emojiVariants = arrayOf("\ud83e\udd70")          // U+1F970
        ),

        Emoji(
            emojiName = arrayOf("pleading face", "begging", "puppy eyes"),
            emojiVariants = arrayOf("\ud83e\udd7a")          // U+1F97A
        ),

        Emoji(
            emojiName = arrayOf("folded hands", "pray", "thanks", "please", "high five"),
            emojiVariants = arrayOf("\ud83d\ude4f")          // U+1F64F
        ),

        Emoji(
            emojiName = arrayOf("smiling face with heart eyes", "love", "crush"),
            emojiVariants = arrayOf("\ud83d\ude0d")          // U+1F60D
        ),

        Emoji(
            emojiName = arrayOf("skull", "dead", "dying", "funny"),
            emojiVariants = arrayOf("\ud83d\udc80")          // U+1F480
        ),

        Emoji(
            emojiName = arrayOf("birthday cake", "birthday", "celebrate"),
            emojiVariants = arrayOf("\ud83c\udf82")          // U+1F382
        ),

        Emoji(
            emojiName = arrayOf("waving hand", "wave", "hello", "hi", "goodbye"),
            emojiVariants = arrayOf(
                "\ud83d\udc4b", "\ud83d\udc4b\ud83c\udffb", "\ud83d\udc4b\ud83c\udffc",
                "\ud83d\udc4b\ud83c\udffd", "\ud83d\udc4b\ud83c\udffe", "\ud83d\udc4b\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            emojiName = arrayOf("eyes", "look", "see", "stare", "watch"),
            emojiVariants = arrayOf("\ud83d\udc40")          // U+1F440
        ),

        Emoji(
            emojiName = arrayOf("ok hand", "okay", "perfect"),
            emojiVariants = arrayOf("\ud83d\udc4c")          // U+1F44C
        ),

        Emoji(
            emojiName = arrayOf("clapping hands", "clap", "applause"),
            emojiVariants = arrayOf("\ud83d\udc4f")          // U+1F44F
        ),

        Emoji(
            emojiName = arrayOf("crying face", "sad", "tear"),
            emojiVariants = arrayOf("\ud83d\ude22")          // U+1F622
        ),

        Emoji(
            emojiName = arrayOf("thinking face", "think", "hmm"),
            emojiVariants = arrayOf("\ud83e\udd14")          // U+1F914
        ),

        Emoji(
            emojiName = arrayOf("sparkling heart", "love", "heart"),
            emojiVariants = arrayOf("\ud83d\udc96")          // U+1F496
        ),

        Emoji(
            emojiName = arrayOf("melting face", "melting", "awkward", "tired"),
            emojiVariants = arrayOf("\ud83e\udee0")          // U+1FAE0
        ),

        Emoji(
            emojiName = arrayOf("raising hands", "celebrate", "praise", "yay"),
            emojiVariants = arrayOf(
                "\ud83d\ude4c", "\ud83d\ude4c\ud83c\udffb", "\ud83d\ude4c\ud83c\udffc",
                "\ud83d\ude4c\ud83c\udffd", "\ud83d\ude4c\ud83c\udffe", "\ud83d\ude4c\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            emojiName = arrayOf("heart hands", "love", "support"),
            emojiVariants = arrayOf(
                "\ud83e\udef6", "\ud83e\udef6\ud83c\udffb", "\ud83e\udef6\ud83c\udffc",
                "\ud83e\udef6\ud83c\udffd", "\ud83e\udef6\ud83c\udffe", "\ud83e\udef6\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            emojiName = arrayOf("pensive face", "sad", "disappointed", "down"),
            emojiVariants = arrayOf("\ud83d\ude14")          // U+1F614
        ),

        Emoji(
            emojiName = arrayOf("sparkles", "shine", "magic", "new"),
            emojiVariants = arrayOf("\u2728")          // U+2728
        ),

        Emoji(
            emojiName = arrayOf("two hearts", "love", "affection"),
            emojiVariants = arrayOf("\ud83d\udc95")          // U+1F495
        ),

        Emoji(
            emojiName = arrayOf("face with steam from nose", "angry", "frustrated", "annoyed"),
            emojiVariants = arrayOf("\ud83d\ude24")          // U+1F624
        ),

        Emoji(
            emojiName = arrayOf("face screaming in fear", "shock", "scared", "omg"),
            emojiVariants = arrayOf("\ud83d\ude31")          // U+1F631
        ),

        Emoji(
            emojiName = arrayOf("upside down face", "sarcasm", "joking"),
            emojiVariants = arrayOf("\ud83d\ude43")          // U+1F643
        ),

        Emoji(
            emojiName = arrayOf("face with spiral eyes", "dizzy", "confused", "overwhelmed"),
            emojiVariants = arrayOf("\ud83d\ude35\u200d\ud83d\udcab")   // U+1F635 + ZWJ + U+1F4AB
        ),

        Emoji(
            emojiName = arrayOf("relieved face", "calm", "peace", "relief"),
            emojiVariants = arrayOf("\ud83d\ude0c")          // U+1F60C
        ),

        Emoji(
            emojiName = arrayOf("flexed biceps", "strong", "power", "workout"),
            emojiVariants = arrayOf(
                "\ud83d\udcaa", "\ud83d\udcaa\ud83c\udffb", "\ud83d\udcaa\ud83c\udffc",
                "\ud83d\udcaa\ud83c\udffd", "\ud83d\udcaa\ud83c\udffe", "\ud83d\udcaa\ud83c\udfff"  // default + 5 skin tones
            )
        ),

        Emoji(
            emojiName = arrayOf("pouting face", "angry", "mad"),
            emojiVariants = arrayOf("\ud83d\ude21")          // U+1F621
        ),

        Emoji(
            emojiName = arrayOf("bullseye", "target", "goal", "focus"),
            emojiVariants = arrayOf("\ud83c\udfaf")          // U+1F3AF
        )
    )
}
