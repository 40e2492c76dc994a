/*
 * Supplies the activity-themed emoji set as a fixed table written directly in code, exposed
 * through the EmojiCategory interface. Its one method builds and returns a list of Emoji values.
 * Each value pairs an array of lowercase keyword phrases with an array holding the emoji's
 * character string. No state is kept between calls, so every call returns the same entries in the
 * same order. To add, remove or reorder an emoji, edit the list literal in getEmojis; nothing else
 * in this file depends on the entries.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility

import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory

/**
 * Activities has no fields, so any two instances behave the same; all of the category's content
 * comes from getEmojis.
 */
class Activities : EmojiCategory {
    /**
     * Calls listOf on every invocation, so each call allocates new Emoji objects and arrays
     * instead of sharing one cached list. Changing an array inside a returned entry therefore
     * affects only that caller's copy. The result is read-only through the List interface. Every
     * entry here has exactly five lowercase keywords and exactly one character string. Keywords
     * are not unique across entries: "ticket", "bronze medal", "sport", "party" and others appear
     * more than once. Any code that maps a keyword to an emoji must expect several matches.
     */
    override fun getEmojis(): List<Emoji> {
        return listOf(
            Emoji(
                arrayOf("jack o lantern", "pumpkin", "halloween", "carved", "lantern"),
                arrayOf("\ud83c\udf83")
            ), // Carved pumpkin
            Emoji(
                arrayOf("christmas tree", "xmas", "fir", "decorated", "holiday"),
                arrayOf("\ud83c\udf84")
            ), // Christmas tree
            Emoji(
                arrayOf("fireworks", "celebration", "new year", "explosion", "sparkle"),
                arrayOf("\ud83c\udf86")
            ), // Exploding fireworks
            Emoji(
                arrayOf("sparkler", "firework", "sparkle", "party", "light"),
                arrayOf("\ud83c\udf87")
            ), // Fireworks
            Emoji(
                arrayOf("firecracker", "explosive", "bang", "firework", "fuse"),
                arrayOf("\ud83e\udde8")
            ), // Explosive firecracker
            Emoji(
                arrayOf("sparkles", "shine", "magic", "glitter", "star"),
                arrayOf("\u2728")
            ), // Sparkles icon
            Emoji(
                arrayOf("balloon", "party", "birthday", "float", "helium"),
                arrayOf("\ud83c\udf88")
            ), // Balloon
            Emoji(
                arrayOf("party popper", "confetti", "pop", "celebration", "surprise"),
                arrayOf("\ud83c\udf89")
            ), // Pop confetti party popper
            Emoji(
                arrayOf("confetti ball", "party", "colorful", "festive", "scatter"),
                arrayOf("\ud83c\udf8a")
            ), // Confetti ball
            Emoji(
                arrayOf(
                    "tanabata tree",
                    "bamboo",
                    "japanese festival",
                    "wishes",
                    "stars"
                ),
                arrayOf("\ud83c\udf8b")
            ), // Tanabata tree
            Emoji(
                arrayOf("pine decoration", "kadomatsu", "new year", "japanese", "gate"),
                arrayOf("\ud83c\udf8d")
            ), // Pine decoration
            Emoji(
                arrayOf(
                    "traditional dolls",
                    "hina ningyo",
                    "girls day",
                    "japanese",
                    "dolls"
                ), arrayOf("\ud83c\udf8e")
            ), // Japanese dolls
            Emoji(
                arrayOf("carp streamer", "koinobori", "boys day", "wind", "fish"),
                arrayOf("\ud83c\udf8f")
            ), // Carp streamer
            Emoji(
                arrayOf("wind chime", "furin", "summer", "breeze", "bell"),
                arrayOf("\ud83c\udf90")
            ), // Wind chime
            Emoji(
                arrayOf("moon viewing", "tsukimi", "autumn", "japanese", "harvest"),
                arrayOf("\ud83c\udf91")
            ), // Moon viewing ceremony
            Emoji(
                arrayOf("red envelope", "hongbao", "lunar new year", "gift", "money"),
                arrayOf("\ud83e\udde7")
            ), // Red envelope
            Emoji(
                arrayOf("ribbon", "bow", "gift wrap", "decoration", "present"),
                arrayOf("\ud83c\udf80")
            ), // Ribbon
            Emoji(
                arrayOf("wrapped gift", "present", "birthday", "surprise", "box"),
                arrayOf("\ud83c\udf81")
            ), // Wrapped gift
            Emoji(
                arrayOf("reminder ribbon", "awareness", "support", "cause", "pink"),
                arrayOf("\ud83c\udf97\ufe0f")
            ), // Reminder ribbon
            Emoji(
                arrayOf("admission tickets", "ticket", "event", "concert", "entry"),
                arrayOf("\ud83c\udf9f\ufe0f")
            ), // Admission tickets
            Emoji(
                arrayOf("ticket", "pass", "stub", "admit one", "show"),
                arrayOf("\ud83c\udfab")
            ), // Ticket
            Emoji(
                arrayOf("medal", "award", "achievement", "ribbon", "prize"),
                arrayOf("\ud83c\udf96\ufe0f")
            ), // Military medal
            Emoji(
                arrayOf("trophy", "winner", "champion", "award", "cup"),
                arrayOf("\ud83c\udfc6")
            ), // Trophy
            Emoji(
                arrayOf(
                    "sports medal",
                    "bronze medal",
                    "third place",
                    "award",
                    "podium"
                ), arrayOf("\ud83c\udfc5")
            ), // Sports medal
            Emoji(
                arrayOf("gold medal", "first place", "winner", "olympics", "gold"),
                arrayOf("\ud83e\udd47")
            ), // 1st place medal
            Emoji(
                arrayOf(
                    "silver medal",
                    "second place",
                    "runner up",
                    "olympics",
                    "silver"
                ), arrayOf("\ud83e\udd48")
            ), // 2nd place medal
            Emoji(
                arrayOf(
                    "bronze medal",
                    "third place",
                    "podium",
                    "olympics",
                    "bronze"
                ), arrayOf("\ud83e\udd49")
            ), // 3rd place medal
            Emoji(
                arrayOf("soccer ball", "football", "sport", "kick", "goal"),
                arrayOf("\u26bd")
            ), // Soccer ball
            Emoji(
                arrayOf("baseball", "sport", "bat", "pitch", "diamond"),
                arrayOf("\u26be")
            ), // Baseball
            Emoji(
                arrayOf("softball", "sport", "pitch", "glove", "field"),
                arrayOf("\ud83e\udd4e")
            ), // Softball
            Emoji(
                arrayOf("basketball", "hoop", "dribble", "slam dunk", "sport"),
                arrayOf("\ud83c\udfc0")
            ), // Basketball
            Emoji(
                arrayOf("volleyball", "spike", "net", "beach", "sport"),
                arrayOf("\ud83c\udfd0")
            ), // Volleyball
            Emoji(
                arrayOf(
                    "american football",
                    "gridiron",
                    "tackle",
                    "pigskin",
                    "sport"
                ), arrayOf("\ud83c\udfc8")
            ), // American football
            Emoji(
                arrayOf("rugby football", "rugby", "tackle", "oval ball", "sport"),
                arrayOf("\ud83c\udfc9")
            ), // Rugby football
            Emoji(
                arrayOf("tennis", "racket", "court", "serve", "sport"),
                arrayOf("\ud83c\udfbe")
            ), // Tennis
            Emoji(
                arrayOf("flying disc", "frisbee", "ultimate", "disc golf", "throw"),
                arrayOf("\ud83e\udd4f")
            ), // Flying disc
            Emoji(
                arrayOf("bowling", "pins", "strike", "gutter", "alley"),
                arrayOf("\ud83c\udfb3")
            ), // Bowling
            Emoji(
                arrayOf("cricket game", "bat", "wicket", "pitch", "sport"),
                arrayOf("\ud83c\udfcf")
            ), // Cricket game
            Emoji(
                arrayOf("field hockey", "stick", "goal", "turf", "sport"),
                arrayOf("\ud83c\udfd1")
            ), // Field hockey
            Emoji(
                arrayOf("ice hockey", "stick", "puck", "rink", "sport"),
                arrayOf("\ud83c\udfd2")
            ), // Ice hockey
            Emoji(
                arrayOf("lacrosse", "stick", "crosse", "goal", "sport"),
                arrayOf("\ud83e\udd4d")
            ), // Lacrosse
            Emoji(
                arrayOf("table tennis", "ping pong", "paddle", "net", "sport"),
                arrayOf("\ud83c\udfd3")
            ), // Table tennis
            Emoji(
                arrayOf("badminton", "racket", "shuttlecock", "smash", "sport"),
                arrayOf("\ud83c\udff8")
            ), // Badminton
            Emoji(
                arrayOf("boxing glove", "fight", "punch", "ring", "sport"),
                arrayOf("\ud83e\udd4a")
            ), // Boxing glove
            Emoji(
                arrayOf(
                    "martial arts uniform",
                    "karate",
                    "judo",
                    "gi",
                    "dojo"
                ), arrayOf("\ud83e\udd4b")
            ), // Martial arts uniform
            Emoji(
                arrayOf(
                    "goal net",
                    "soccer goal",
                    "hockey net",
                    "score",
                    "cage"
                ), arrayOf("\ud83e\udd45")
            ), // Goal net
            Emoji(
                arrayOf("flag in hole", "golf", "hole in one", "club", "course"),
                arrayOf("\u26f3")
            ), // Flag in hole
            Emoji(
                arrayOf("ice skate", "skating", "ice rink", "blade", "winter"),
                arrayOf("\u26f8\ufe0f")
            ), // Ice skate
            Emoji(
                arrayOf("fishing pole", "fish", "rod", "reel", "catch"),
                arrayOf("\ud83c\udfa3")
            ), // Fishing pole
            Emoji(
                arrayOf("diving mask", "snorkel", "scuba", "dive", "underwater"),
                arrayOf("\ud83e\udd3f")
            ), // Diving mask
            Emoji(
                arrayOf("running shirt", "athlete", "jersey", "race", "bib"),
                arrayOf("\ud83c\udfbd")
            ), // Running shirt
            Emoji(
                arrayOf("ski", "snow ski", "downhill", "slope", "winter"),
                arrayOf("\ud83c\udfbf")
            ), // Ski
            Emoji(
                arrayOf("sled", "sledge", "toboggan", "slide", "winter"),
                arrayOf("\ud83d\udef7")
            ), // Sled
            Emoji(
                arrayOf("curling stone", "curling", "sweep", "ice", "sport"),
                arrayOf("\ud83e\udd4c")
            ), // Curling stone
            Emoji(
                arrayOf("bullseye", "target", "dart", "aim", "hit"),
                arrayOf("\ud83c\udfaf")
            ), // Direct hit
            Emoji(
                arrayOf("yo yo", "toy", "string", "trick", "spin"),
                arrayOf("\ud83e\ude80")
            ), // Yo-yo
            Emoji(
                arrayOf("kite", "fly kite", "wind", "tail", "sky"),
                arrayOf("\ud83e\ude81")
            ), // Kite
            Emoji(
                arrayOf("water gun", "squirt gun", "toy", "water fight", "summer"),
                arrayOf("\ud83d\udd2b")
            ), // Water pistol
            Emoji(
                arrayOf("billiards", "pool", "8 ball", "cue", "table"),
                arrayOf("\ud83c\udfb1")
            ), // Billiards
            Emoji(
                arrayOf("crystal ball", "magic", "fortune", "predict", "mystical"),
                arrayOf("\ud83d\udd2e")
            ), // Crystal ball
            Emoji(
                arrayOf("magic wand", "wizard", "spell", "magic", "fairy"),
                arrayOf("\ud83e\ude84")
            ), // Magic wand
            Emoji(
                arrayOf("video game", "gaming", "console", "play", "controller"),
                arrayOf("\ud83c\udfae")
            ), // Video game
            Emoji(
                arrayOf("joystick", "game controller", "arcade", "play", "gamer"),
                arrayOf("\ud83d\udd79\ufe0f")
            ), // Joystick
            Emoji(
                arrayOf(
                    "slot machine",
                    "casino",
                    "gamble",
                    "jackpot",
                    "one armed bandit"
                ), arrayOf("\ud83c\udfb0")
            ), // Slot machine
            Emoji(
                arrayOf("dice", "die", "roll", "gamble", "random"),
                arrayOf("\ud83c\udfb2")
            ), // Game die
            Emoji(
                arrayOf("jigsaw", "puzzle", "piece", "fit", "game"),
                arrayOf("\ud83e\udde9")
            ), // Jigsaw
            Emoji(
                arrayOf("teddy bear", "stuffed animal", "plush", "hug", "toy"),
                arrayOf("\ud83e\uddf8")
            ), // Teddy bear
            Emoji(
                arrayOf("piñata", "party", "candy", "stick", "blindfold"),
                arrayOf("\ud83e\ude85")
            ), // Piñata
            Emoji(
                arrayOf("mirror ball", "disco ball", "party", "dance", "reflect"),
                arrayOf("\ud83e\udea9")
            ), // Mirror ball
            Emoji(
                arrayOf(
                    "nesting doll",
                    "matryoshka",
                    "russian doll",
                    "stack",
                    "toy"
                ), arrayOf("\ud83e\ude86")
            ), // Nesting dolls
            Emoji(
                arrayOf("spade suit", "cards", "black", "poker", "suit"),
                arrayOf("\u2660\ufe0f")
            ), // Spade suit
            Emoji(
                arrayOf("heart suit", "cards", "red", "love", "suit"),
                arrayOf("\u2665\ufe0f")
            ), // Heart suit
            Emoji(
                arrayOf("diamond suit", "cards", "red", "gem", "suit"),
                arrayOf("\u2666\ufe0f")
            ), // Diamond suit
            Emoji(
                arrayOf("club suit", "cards", "black", "golf", "suit"),
                arrayOf("\u2663\ufe0f")
            ), // Club suit
            Emoji(
                arrayOf("chess pawn", "chess", "pawn", "game", "board"),
                arrayOf("\u265f\ufe0f")
            ), // Chess pawn
            Emoji(
                arrayOf("joker", "wild card", "jester", "trick", "cards"),
                arrayOf("\ud83c\udccf")
            ), // Black joker
            Emoji(
                arrayOf(
                    "mahjong red dragon",
                    "mahjong",
                    "tile",
                    "red",
                    "dragon"
                ), arrayOf("\ud83c\udc04")
            ), // Mahjong tile red dragon
            Emoji(
                arrayOf(
                    "flower playing cards",
                    "hanafuda",
                    "japanese cards",
                    "flower",
                    "game"
                ), arrayOf("\ud83c\udfb4")
            ), // Flower playing cards
            Emoji(
                arrayOf("performing arts", "theater", "drama", "mask", "stage"),
                arrayOf("\ud83c\udfad")
            ), // Performing arts
            Emoji(
                arrayOf("framed picture", "art", "painting", "photo", "frame"),
                arrayOf("\ud83d\uddbc\ufe0f")
            ), // Framed picture
            Emoji(
                arrayOf("artist palette", "paint", "colors", "easel", "art"),
                arrayOf("\ud83c\udfa8")
            ), // Artist palette
            Emoji(
                arrayOf("spool of thread", "sewing", "fabric", "stitch", "craft"),
                arrayOf("\ud83e\uddf5")
            ), // Spool of thread
            Emoji(
                arrayOf("sewing needle", "needle", "thread", "sew", "tailor"),
                arrayOf("\ud83e\udea1")
            ), // Sewing needle
            Emoji(
                arrayOf("ball of yarn", "wool", "knit", "crochet", "craft"),
                arrayOf("\ud83e\uddf6")
            ), // Ball of yarn
            Emoji(
                arrayOf("knot", "thread", "fiber", "weave", "craft"),
                arrayOf("\ud83e\udea2")
            )    // Knot
        )
    }
}
