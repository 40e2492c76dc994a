/*
 * Holds lookup tables for Telex-style Vietnamese typing and small helpers that add or remove one
 * diacritic while keeping the letter's case. The character sets classify keystrokes: tone keys,
 * plain vowels and modifier letters. The string sets list legal syllable onsets, codas and rhymes.
 * TONE_MAP and TONE_SEPARATOR_MAP go in opposite directions: one turns a tone key and a bare vowel
 * into a toned vowel, the other splits a toned vowel back into that pair. The object keeps no
 * mutable state, so its members can be called in any order.
 */
package com.privetia.keyboardforphone13promax.keyboard.event

object TelexConst {

    /**
     * The five Telex tone keys, matching the outer keys of TONE_MAP: f grave, s acute, r hook, x
     * tilde, j dot below.
     */
    val TONES = setOf('f', 'j', 'r', 's', 'x')
    /**
     * Lowercase ASCII vowel keys only; 'y' counts as a vowel, so a capital or an already marked
     * letter must be lowered or stripped before testing membership.
     */
    val VOWELS = setOf('a', 'e', 'i', 'o', 'u', 'y')
    val IUY = setOf('i', 'u', 'y')
    /**
     * Letters that modify a vowel in Telex: a doubled 'a', 'e' or 'o' gives the circumflex form,
     * and 'w' gives the breve or horn form.
     */
    val AEOW = setOf('a', 'e', 'o', 'w')

    /**
     * Strings, not chars, in both cases, covering plain vowels plus the circumflex, breve and horn
     * forms but no toned vowels; a toned vowel such as "á" is not a member.
     */
    val VIET_VOWELS = setOf(
        "A", "E", "I", "O", "U", "Y",
        "a", "e", "i", "o", "u", "y",
        "Â", "Ê", "Ô",
        "â", "ê", "ô",
        "Ă", "ă",
        "Ơ", "ơ",
        "Ư", "ư"
    )

    /**
     * Unlike VIET_VOWELS, this includes 'Đ'/'đ' and excludes plain vowels, so it answers whether a
     * letter already carries a non-tone mark.
     */
    val VIET_CHARS_WITH_DIACRITICS = setOf(
        "Â", "Ê", "Ô",
        "â", "ê", "ô",
        "Ă", "ă",
        "Đ", "đ",
        "Ơ", "ơ",
        "Ư", "ư"
    )

    /**
     * Multi-letter onsets only; each entry also appears in VIET_INITIALS.
     */
    val COMPLEX_INITIALS = setOf(
        "ch", "dz", "gh", "kh", "ng", "ngh", "nh", "ph", "th", "tr"
    )

    /**
     * All entries are lowercase, so test a typed onset with lower(s) first; for example "Ngh" must
     * become "ngh" to match.
     */
    val VIET_INITIALS = setOf(
        "b", "c", "ch", "d", "dz", "f", "g", "gh", "h", "j", "k", "kh", "l",
        "m", "n", "ng", "ngh", "nh", "p", "ph", "q", "r", "s", "t", "th", "tr",
        "v", "w", "x", "z", "đ"
    )

    /**
     * Consonant codas; ENTERING_FINALS below is the stop subset of these four.
     */
    val FINALS = setOf("c", "ch", "m", "n", "ng", "nh", "p", "t")
    val ENTERING_FINALS = setOf("c", "ch", "p", "t")

    /**
     * Complete rhymes: a vowel nucleus with an optional coda, written with circumflex, breve and
     * horn but never with a tone mark, all lowercase. For example "ương" is present but "uong" is
     * not.
     */
    val VIET_FINALS = setOf(
        "a", "ac", "ach", "ai", "am", "an", "ang", "anh", "ao", "ap", "at", "au", "ay",
        "e", "ec", "em", "en", "eng", "eo", "ep", "et",
        "i", "ia", "ich", "im", "in", "inh", "ip", "it", "iu", "iêc", "iêm", "iên", "iêng", "iêp",
        "iêt", "iêu",
        "o", "oa", "oac", "oach", "oai", "oam", "oan", "oang", "oanh", "oap", "oat",
        "oay", "oc", "oe", "oen", "oeo", "oep", "oet", "oi", "om", "on", "ong", "ooc", "oong",
        "op", "ot", "oăc", "oăm", "oăn", "oăng", "oăp", "oăt",
        "u", "ua", "uc", "ui", "um", "un", "ung", "up", "ut",
        "uy", "uya", "uych", "uyn", "uynh", "uyp", "uyt", "uyu",
        "uyêc", "uyên", "uyêt", "uân", "uât", "uây",
        "uê", "uêch", "uên", "uênh", "uôc", "uôi", "uôm", "uôn", "uông", "uôp", "uôt",
        "uơ", "y", "ynh", "yêm", "yên", "yêng", "yêt", "yêu",
        "âc", "âm", "ân", "âng", "âp", "ât", "âu", "ây", "ê", "êch", "êm", "ên", "êng", "ênh",
        "êp", "êt", "êu", "ô", "ôc", "ôi", "ôm", "ôn", "ông", "ôp", "ôt",
        "ăc", "ăm", "ăn", "ăng", "ăp", "ăt", "ơ", "ơc", "ơi", "ơm", "ơn", "ơp", "ơt",
        "ư", "ưa", "ưc", "ưi", "ưm", "ưn", "ưng", "ưt", "ưu", "ươc", "ươi", "ươm",
        "ươn", "ương", "ươp", "ươt", "ươu"
    )

    /**
     * Also accepts rhymes still missing a modifier, such as "ie", "uong" and "ưo", alongside the
     * finished forms. The accepted forms include "oă" with no coda, so a rhyme can be checked
     * before its diacritic keystroke arrives.
     */
    val PARTIAL_AND_FULL_VIET_FINALS = setOf(
        "a", "ac", "ach", "ai", "am", "an", "ang", "anh", "ao", "ap", "at", "au", "ay",
        "e", "ec", "em", "en", "eng", "enh", "eo", "ep", "et", "eu",
        "i", "ia", "ic", "ich", "ie", "iec", "iem", "ien", "ieng", "iep", "iet", "ieu", "im",
        "in", "inh", "ip", "it", "iu", "iê", "iêc", "iêm", "iên", "iêng", "iêp", "iêt", "iêu",
        "o", "oa", "oac", "oach", "oai", "oam", "oan", "oang", "oanh", "oap", "oat",
        "oay", "oc", "oe", "oen", "oeo", "oep", "oet", "oi", "om", "on", "ong", "oo", "ooc",
        "oon", "oong", "op", "ot",
        "oă", "oăc", "oăm", "oăn", "oăng", "oăp", "oăt",
        "u", "ua", "uan", "uat", "uay", "uc", "ue",
        "uec", "uech", "ui", "um", "un", "ung", "uo",
        "uoc", "uoi", "uom", "uon", "uong", "uop", "uot", "uou",
        "up", "ut", "uu", "uy", "uya", "uyc", "uych", "uye",
        "uyec", "uyen", "uyet", "uyn", "uynh", "uyp", "uyt", "uyu",
        "uyê", "uyêc", "uyên", "uyêt", "uâ", "uân", "uât", "uây", "uê", "uêc", "uêch", "uên", "uênh",
        "uô", "uôc", "uôi", "uôm", "uôn", "uông", "uôp", "uôt", "uơ",
        "y", "ya", "ye", "yem", "yen", "yeng", "yet", "yeu", "yn", "ynh", "yt",
        "yê", "yêm", "yên", "yêng", "yêt", "yêu",
        "â", "âc", "âm", "ân", "âng", "âp", "ât", "âu", "ây", "ê", "êc", "êch", "êm", "ên", "êng", "ênh",
        "êp", "êt", "êu", "ô", "ôc", "ôi", "ôm", "ôn", "ông", "ôp", "ôt",
        "ă", "ăc", "ăm", "ăn", "ăng", "ăp", "ăt", "ơ", "ơc", "ơi", "ơm", "ơn", "ơp", "ơt",
        "ư", "ưa", "ưc", "ưi", "ưm", "ưn", "ưng", "ưo", "ưoc", "ưoi", "ưom", "ưon", "ưong", "ưop",
        "ưot", "ưou", "ưt", "ưu", "ươ", "ươc", "ươi", "ươm", "ươn", "ương", "ươp", "ươt", "ươu"
    )

    /**
     * Two-level lookup: outer key is a tone key, inner key is a base vowel in either case. For
     * example TONE_MAP['s']!!['â'] gives 'ấ'. A missing tone key or a letter such as 'đ' yields
     * null instead of throwing. TONE_SEPARATOR_MAP below reverses this, so 'ấ' maps to ('s', 'â').
     */
    val TONE_MAP: Map<Char, Map<Char, Char>> = mapOf(
        'f' to mapOf('a' to 'à', 'A' to 'À', 'ă' to 'ằ', 'Ă' to 'Ằ', 'â' to 'ầ', 'Â' to 'Ầ', 'e' to 'è', 'E' to 'È', 'ê' to 'ề', 'Ê' to 'Ề', 'i' to 'ì', 'I' to 'Ì', 'o' to 'ò', 'O' to 'Ò', 'ô' to 'ồ', 'Ô' to 'Ồ', 'ơ' to 'ờ', 'Ơ' to 'Ờ', 'u' to 'ù', 'U' to 'Ù', 'ư' to 'ừ', 'Ư' to 'Ừ', 'y' to 'ỳ', 'Y' to 'Ỳ'),
        's' to mapOf('a' to 'á', 'A' to 'Á', 'ă' to 'ắ', 'Ă' to 'Ắ', 'â' to 'ấ', 'Â' to 'Ấ', 'e' to 'é', 'E' to 'É', 'ê' to 'ế', 'Ê' to 'Ế', 'i' to 'í', 'I' to 'Í', 'o' to 'ó', 'O' to 'Ó', 'ô' to 'ố', 'Ô' to 'Ố', 'ơ' to 'ớ', 'Ơ' to 'Ớ', 'u' to 'ú', 'U' to 'Ú', 'ư' to 'ứ', 'Ư' to 'Ứ', 'y' to 'ý', 'Y' to 'Ý'),
        'r' to mapOf('a' to 'ả', 'A' to 'Ả', 'ă' to 'ẳ', 'Ă' to 'Ẳ', 'â' to 'ẩ', 'Â' to 'Ẩ', 'e' to 'ẻ', 'E' to 'Ẻ', 'ê' to 'ể', 'Ê' to 'Ể', 'i' to 'ỉ', 'I' to 'Ỉ', 'o' to 'ỏ', 'O' to 'Ỏ', 'ô' to 'ổ', 'Ô' to 'Ổ', 'ơ' to 'ở', 'Ơ' to 'Ở', 'u' to 'ủ', 'U' to 'Ủ', 'ư' to 'ử', 'Ư' to 'Ử', 'y' to 'ỷ', 'Y' to 'Ỷ'),
        'x' to mapOf('a' to 'ã', 'A' to 'Ã', 'ă' to 'ẵ', 'Ă' to 'Ẵ', 'â' to 'ẫ', 'Â' to 'Ẫ', 'e' to 'ẽ', 'E' to 'Ẽ', 'ê' to 'ễ', 'Ê' to 'Ễ', 'i' to 'ĩ', 'I' to 'Ĩ', 'o' to 'õ', 'O' to 'Õ', 'ô' to 'ỗ', 'Ô' to 'Ỗ', 'ơ' to 'ỡ', 'Ơ' to 'Ỡ', 'u' to 'ũ', 'U' to 'Ũ', 'ư' to 'ữ', 'Ư' to 'Ữ', 'y' to 'ỹ', 'Y' to 'Ỹ'),
        'j' to mapOf('a' to 'ạ', 'A' to 'Ạ', 'ă' to 'ặ', 'Ă' to 'Ặ', 'â' to 'ậ', 'Â' to 'Ậ', 'e' to 'ẹ', 'E' to 'Ẹ', 'ê' to 'ệ', 'Ê' to 'Ệ', 'i' to 'ị', 'I' to 'Ị', 'o' to 'ọ', 'O' to 'Ọ', 'ô' to 'ộ', 'Ô' to 'Ộ', 'ơ' to 'ợ', 'Ơ' to 'Ợ', 'u' to 'ụ', 'U' to 'Ụ', 'ư' to 'ự', 'Ư' to 'Ự', 'y' to 'ỵ', 'Y' to 'Ỵ')
    )

    // Toned vowel -> (tone key, vowel without tone)
    val TONE_SEPARATOR_MAP: Map<Char, Pair<Char, Char>> = mapOf(
        'À' to ('f' to 'A'), 'Á' to ('s' to 'A'), 'Ã' to ('x' to 'A'), 'È' to ('f' to 'E'), 'É' to ('s' to 'E'),
        'Ì' to ('f' to 'I'), 'Í' to ('s' to 'I'), 'Ò' to ('f' to 'O'), 'Ó' to ('s' to 'O'), 'Õ' to ('x' to 'O'),
        'Ù' to ('f' to 'U'), 'Ú' to ('s' to 'U'), 'Ý' to ('s' to 'Y'),
        'à' to ('f' to 'a'), 'á' to ('s' to 'a'), 'ã' to ('x' to 'a'), 'è' to ('f' to 'e'), 'é' to ('s' to 'e'),
        'ì' to ('f' to 'i'), 'í' to ('s' to 'i'), 'ò' to ('f' to 'o'), 'ó' to ('s' to 'o'), 'õ' to ('x' to 'o'),
        'ù' to ('f' to 'u'), 'ú' to ('s' to 'u'), 'ý' to ('s' to 'y'),
        'Ĩ' to ('x' to 'I'), 'ĩ' to ('x' to 'i'), 'Ũ' to ('x' to 'U'), 'ũ' to ('x' to 'u'),
        'Ạ' to ('j' to 'A'), 'ạ' to ('j' to 'a'), 'Ả' to ('r' to 'A'), 'ả' to ('r' to 'a'),
        'Ấ' to ('s' to 'Â'), 'ấ' to ('s' to 'â'), 'Ầ' to ('f' to 'Â'), 'ầ' to ('f' to 'â'), 'Ẩ' to ('r' to 'Â'), 'ẩ' to ('r' to 'â'),
        'Ẫ' to ('x' to 'Â'), 'ẫ' to ('x' to 'â'), 'Ậ' to ('j' to 'Â'), 'ậ' to ('j' to 'â'),
        'Ắ' to ('s' to 'Ă'), 'ắ' to ('s' to 'ă'), 'Ằ' to ('f' to 'Ă'), 'ằ' to ('f' to 'ă'), 'Ẳ' to ('r' to 'Ă'), 'ẳ' to ('r' to 'ă'),
        'Ẵ' to ('x' to 'Ă'), 'ẵ' to ('x' to 'ă'), 'Ặ' to ('j' to 'Ă'), 'ặ' to ('j' to 'ă'),
        'Ẹ' to ('j' to 'E'), 'ẹ' to ('j' to 'e'), 'Ẻ' to ('r' to 'E'), 'ẻ' to ('r' to 'e'), 'Ẽ' to ('x' to 'E'), 'ẽ' to ('x' to 'e'),
        'Ế' to ('s' to 'Ê'), 'ế' to ('s' to 'ê'), 'Ề' to ('f' to 'Ê'), 'ề' to ('f' to 'ê'), 'Ể' to ('r' to 'Ê'), 'ể' to ('r' to 'ê'),
        'Ễ' to ('x' to 'Ê'), 'ễ' to ('x' to 'ê'), 'Ệ' to ('j' to 'Ê'), 'ệ' to ('j' to 'ê'),
        'Ỉ' to ('r' to 'I'), 'ỉ' to ('r' to 'i'), 'Ị' to ('j' to 'I'), 'ị' to ('j' to 'i'),
        'Ọ' to ('j' to 'O'), 'ọ' to ('j' to 'o'), 'Ỏ' to ('r' to 'O'), 'ỏ' to ('r' to 'o'),
        'Ố' to ('s' to 'Ô'), 'ố' to ('s' to 'ô'), 'Ồ' to ('f' to 'Ô'), 'ồ' to ('f' to 'ô'), 'Ổ' to ('r' to 'Ô'), 'ổ' to ('r' to 'ô'),
        'Ỗ' to ('x' to 'Ô'), 'ỗ' to ('x' to 'ô'), 'Ộ' to ('j' to 'Ô'), 'ộ' to ('j' to 'ô'),
        'Ớ' to ('s' to 'Ơ'), 'ớ' to ('s' to 'ơ'), 'Ờ' to ('f' to 'Ơ'), 'ờ' to ('f' to 'ơ'), 'Ở' to ('r' to 'Ơ'), 'ở' to ('r' to 'ơ'),
        'Ỡ' to ('x' to 'Ơ'), 'ỡ' to ('x' to 'ơ'), 'Ợ' to ('j' to 'Ơ'), 'ợ' to ('j' to 'ơ'),
        'Ụ' to ('j' to 'U'), 'ụ' to ('j' to 'u'), 'Ủ' to ('r' to 'U'), 'ủ' to ('r' to 'u'),
        'Ứ' to ('s' to 'Ư'), 'ứ' to ('s' to 'ư'), 'Ừ' to ('f' to 'Ư'), 'ừ' to ('f' to 'ư'), 'Ử' to ('r' to 'Ư'), 'ử' to ('r' to 'ư'),
        'Ữ' to ('x' to 'Ư'), 'ữ' to ('x' to 'ư'), 'Ự' to ('j' to 'Ư'), 'ự' to ('j' to 'ư'),
        'Ỳ' to ('f' to 'Y'), 'ỳ' to ('f' to 'y'), 'Ỵ' to ('j' to 'Y'), 'ỵ' to ('j' to 'y'),
        'Ỷ' to ('r' to 'Y'), 'ỷ' to ('r' to 'y'), 'Ỹ' to ('x' to 'Y'), 'ỹ' to ('x' to 'y')
    )

    /**
     * Uses Character.toLowerCase, so non-ASCII capitals fold too; for example 'Ư' becomes 'ư'.
     */
    fun lower(c: Char): Char = Character.toLowerCase(c)

    /**
     * Like the other add/undo helpers below, this only returns the uppercase result when the input
     * is exactly the one named capital. Every other input, including unrelated capitals, yields
     * the lowercase form. For example undoA('Â') gives 'A', but undoA('B') gives 'a'.
     */
    fun undoA(c: Char): Char {
        return if (c == 'Â') {
            'A'
        } else {
            'a'
        }
    }

    /**
     * Expects a plain 'a' or 'A'; addA('A') gives 'Â'.
     */
    fun addA(c: Char): Char {
        return if (c == 'A') {
            'Â'
        } else {
            'â'
        }
    }

    fun undoAW(c: Char): Char {
        return if (c == 'Ă') {
            'A'
        } else {
            'a'
        }
    }

    /**
     * Adds the breve: 'A' gives 'Ă', and any other input gives 'ă'.
     */
    fun addAW(c: Char): Char {
        return if (c == 'A') {
            'Ă'
        } else {
            'ă'
        }
    }

    /**
     * Swaps circumflex for breve directly, without going through plain 'a'.
     */
    fun addAtoAW(c: Char): Char {
        return if (c == 'Â') {
            'Ă'
        } else {
            'ă'
        }
    }

    /**
     * Inverse of addAtoAW: 'Ă' gives 'Â'.
     */
    fun addAWtoAA(c: Char): Char {
        return if (c == 'Ă') {
            'Â'
        } else {
            'â'
        }
    }

    /**
     * Removes the circumflex: 'Ê' gives 'E'.
     */
    fun undoE(c: Char): Char {
        return if (c == 'Ê') {
            'E'
        } else {
            'e'
        }
    }

    /**
     * Adds the circumflex: 'E' gives 'Ê'.
     */
    fun addE(c: Char): Char {
        return if (c == 'E') {
            'Ê'
        } else {
            'ê'
        }
    }

    /**
     * Removes the circumflex: 'Ô' gives 'O'.
     */
    fun undoO(c: Char): Char {
        return if (c == 'Ô') {
            'O'
        } else {
            'o'
        }
    }

    /**
     * Adds the circumflex: 'O' gives 'Ô'.
     */
    fun addO(c: Char): Char {
        return if (c == 'O') {
            'Ô'
        } else {
            'ô'
        }
    }

    /**
     * Adds the horn: 'O' gives 'Ơ'.
     */
    fun addOW(c: Char): Char {
        return if (c == 'O') {
            'Ơ'
        } else {
            'ơ'
        }
    }

    /**
     * Removes the horn: 'Ơ' gives 'O'.
     */
    fun undoOW(c: Char): Char {
        return if (c == 'Ơ') {
            'O'
        } else {
            'o'
        }
    }

    /**
     * Swaps circumflex for horn: 'Ô' gives 'Ơ'; addOWtoOO below reverses it.
     */
    fun addOtoOW(c: Char): Char {
        return if (c == 'Ô') {
            'Ơ'
        } else {
            'ơ'
        }
    }

    fun addOWtoOO(c: Char): Char {
        return if (c == 'Ơ') {
            'Ô'
        } else {
            'ô'
        }
    }

    /**
     * Takes the 'w' key itself rather than a vowel, turning 'W' into 'Ư' and anything else into
     * 'ư'.
     */
    fun getW(c: Char): Char {
        return if (c == 'W') {
            'Ư'
        } else {
            'ư'
        }
    }

    /**
     * Removes the horn back to 'u', whereas undoUWtoW returns the 'w' key instead.
     */
    fun undoUW(c: Char): Char {
        if (c == 'Ư') {
            return 'U'
        } else {
            return 'u'
        }
    }

    /**
     * Inverse of getW: 'Ư' gives 'W', and any other input gives 'w'.
     */
    fun undoUWtoW(c: Char): Char {
        return if (c == 'Ư') {
            'W'
        } else {
            'w'
        }
    }

    /**
     * Adds the horn: 'U' gives 'Ư'.
     */
    fun addUW(c: Char): Char {
        return if (c == 'U') {
            'Ư'
        } else {
            'ư'
        }
    }

    /**
     * ASCII only; 'đ' and 'ư' return false even though they are letters.
     */
    fun isAsciiLetter(c: Char): Boolean {
        return c in 'a'..'z' || c in 'A'..'Z'
    }

    /**
     * Lowers one char at a time through lower(Char); an empty string returns an empty string.
     */
    fun lower(s: String): String {
        // Presized to the input length, since lowering one char yields exactly one char.
        val sb = StringBuilder(s.length)
        for (i in s.indices) {
            sb.append(lower(s[i]))
        }
        return sb.toString()
    }

    /**
     * True only for a one-character string whose char is in the set; "" and "fs" both return
     * false, while isIn("f", TONES) is true.
     */
    fun isIn(s: String, set: Set<Char>) = s.length == 1 && s[0] in set
}
