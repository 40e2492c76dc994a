/*
 * Builds one Vietnamese syllable from Telex keystrokes, one character at a time. input records
 * each raw keystroke in originalSb and, while no stray text has been collected, passes single
 * characters to inputInternal. inputInternal grows vietSb as three consecutive segments (initial
 * consonants, medial vowels, then finals) whose lengths numInitials, numMedials and numFinals
 * track, and it stores the tone letter apart with its target index tonePlace. Once any character
 * lands in nonVietSb, isViet turns false and every later input is appended there raw.
 * getComposingWord marks the tone on a copy of vietSb and appends nonVietSb; setText rebuilds the
 * same state from finished text.
 */
package com.privetia.keyboardforphone13promax.keyboard.event

import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.AEOW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.COMPLEX_INITIALS
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.ENTERING_FINALS
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.IUY
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.PARTIAL_AND_FULL_VIET_FINALS
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.TONES
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.TONE_MAP
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.TONE_SEPARATOR_MAP
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.VIET_INITIALS
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.VIET_VOWELS
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.VOWELS
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addA
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addAW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addAWtoAA
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addAtoAW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addE
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addO
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addOW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addOWtoOO
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addOtoOW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.addUW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.getW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.isAsciiLetter
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.lower
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoA
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoAW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoE
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoO
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoOW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoUW
import com.privetia.keyboardforphone13promax.keyboard.event.TelexConst.undoUWtoW

/**
 * Vowels with a breve, roof or horn; at each position of the multi-vowel scan in
 * determineTonePosition they take the tone before any other rule is tried, e.g. "uô" puts it on ô.
 */
private val ROOF_OR_HORN = "ăâêôơ".toSet()
/**
 * Letters that take the tone when the next vowel is a, u or i, e.g. the i of "ia" or the u of
 * "ui".
 */
private val GLIDE = "iuyư".toSet()
/**
 * Every toned and untoned form of ơ in both cases; fixOpenUoW uses it to find a word-final ư
 * followed by ơ.
 */
private val HORN_O_VARIANTS = "ơớờởỡợƠỚỜỞỠỢ".toSet()

/**
 * <p>
 * A class to compose Vietnamese using the Telex method.
 */
class TelexComposer(
    /**
     * Whether to use new-style tone position, like oà instead of òa
     */
    private val newStyleTone: Boolean = NEW_STONE_TONE,
    /**
     * Whether typing w alone results in ư
     */
    private val standaloneW: Boolean = STANDALONE_W,
) {
    companion object {
        const val NEW_STONE_TONE = false


        const val STANDALONE_W = true

        /**
         * The z key removes a tone in Telex, so 'z' doubles as the no-tone value; tone is
         * otherwise compared against typed lowercase letters.
         */
        const val TONE_NONE = 'z'


        /**
         * The two-vowel medials whose tone moves to the second vowel once a final follows under
         * the old style.
         */
        private fun isOaOeUy(s: String) =
            s == "oa" || s == "oe" || s == "uy"

        /**
         * Placeholder for lastChar and penultimateChar before any keystroke; the doubled-key
         * checks compare only against letters, so it never matches.
         */
        private const val NO_CHAR = ' '
    }

    // Set by undo when a repeated key cancels a transformation, exposed by isDeliberate and reset
    // only by clear.
    private var deliberate = false

    // Updated only after inputInternal returns, so inside it this holds the previous keystroke;
    // the handlers use it to spot a key typed twice in a row.
    private var lastChar = NO_CHAR
    // Characters that do not fit the syllable; once non-empty, isViet is false and input sends
    // everything here.
    private val nonVietSb = StringBuilder()
    private var numFinals = 0
    private var numInitials = 0
    private var numMedials = 0
    // Raw keystrokes as typed; undo trims its last character, so a cancelling key does not stay
    // recorded.
    private val originalSb = StringBuilder()
    private var penultimateChar = NO_CHAR
    // Lowercase Telex tone letter or TONE_NONE; the mark itself is applied only when the word is
    // read.
    private var tone = TONE_NONE
    // Index into vietSb of the vowel that gets the tone mark; determineTonePosition recomputes it
    // after medial changes.
    private var tonePlace = 0
    private val vietSb = StringBuilder()

    // Only adjusts tonePlace in one case: old style, first final, a two-vowel oa, oe or uy medial
    // and a tone already set. For "hoa" with a tone, adding n sets tonePlace to numInitials + 1 =
    // 2, moving the mark from o to a.
    private fun addFinal(medials: String, c: Char) {
        vietSb.append(c)
        numFinals++
        if (numFinals == 1 && numMedials == 2
            && !newStyleTone && isOaOeUy(medials)
            && tone != TONE_NONE
        ) tonePlace = numInitials + 1
    }

    private fun addInitial(c: Char) {
        vietSb.append(c)
        numInitials++
    }

    // Each new vowel can move the tone, so its place is recomputed on every append.
    private fun addMedial(c: Char) {
        vietSb.append(c)
        numMedials++
        determineTonePosition()
    }

    // Chooses tonePlace from the current counts and letters; it only moves the index and never
    // changes vietSb.
    private fun determineTonePosition() {
        when (numMedials) {
            0 -> {
                // With no vowel yet, only a gi or qu initial has a vowel-like letter, so the tone
                // goes on index 1, e.g. "gi" plus f.
                if (numInitials == 2 && vietSb.length > 1) {
                    val c = lowercaseCharAt(1)
                    if (c == 'i' || c == 'u') {
                        tonePlace = 1
                        return
                    }
                }
                tonePlace = 0
                return
            }

            // A single vowel takes the tone, and its index equals the number of initials.
            1 -> {
                tonePlace = numInitials
                return
            }

            else -> {
                // Scans the medials left to right; the first rule that matches at a position
                // decides, and later vowels are not examined.
                var i = numInitials
                while (i < numInitials + numMedials) {
                    val c = lowercaseCharAt(i)
                    if (ROOF_OR_HORN.contains(c)) {
                        tonePlace = i
                        return
                    }
                    // The pair rules below need a following vowel, so they are skipped at the last
                    // medial.
                    if (i < numInitials + numMedials - 1) {
                        val c1 = lowercaseCharAt(i + 1)
                        if (GLIDE.contains(c) && (c1 == 'a' || c1 == 'u' || c1 == 'i')) {
                            tonePlace = i
                            return
                        }
                        // For "oo" the tone goes on the second o. For "oa" or "oe" it stays on o
                        // only under the old style with no final and just two vowels, so "hoa"
                        // marks o while "hoan" or "hoai" mark a.
                        if (c == 'o') {
                            when (c1) {
                                'o' -> {
                                    tonePlace = i + 1
                                    return
                                }

                                'a', 'e' -> {
                                    if (newStyleTone || numFinals > 0 || numMedials == 3) {
                                        tonePlace = i + 1
                                        return
                                    }
                                    tonePlace = i
                                    return
                                }

                                else -> {}
                            }
                        }
                        // The uy rule applies only to a two-vowel medial: old style with no final
                        // marks u, otherwise y.
                        if (numMedials == 2) {
                            if (c == 'u' && c1 == 'y') {
                                if (newStyleTone || numFinals > 0) {
                                    tonePlace = i + 1
                                    return
                                }
                                tonePlace = i
                                return
                            }
                        }
                    }
                    if (c == 'a') {
                        tonePlace = i
                        return
                    }
                    if (c == 'e') {
                        tonePlace = i
                        return
                    }
                    // An i after an earlier vowel passes the tone back one place, e.g. "oi" marks
                    // o.
                    if (i > numInitials && c == 'i') {
                        tonePlace = i - 1
                        return
                    }
                    i++
                }
                // No rule matched, e.g. a plain "uo", so the first medial vowel is used.
                tonePlace = numInitials
            }
        }
    }

    // A final can follow a vowel, or a bare gi whose i serves as the vowel, as long as at most
    // three finals are present.
    private fun expectingFinal() =
        numFinals <= 3 && (numMedials > 0 || numMedials == 0 && hasGi())

    // Consonants are still allowed only before any vowel, up to three letters, and not after gi or
    // qu, whose second letter already acts as the vowel.
    private fun expectingInitial() =
        numMedials == 0 && numInitials < 3 && !hasGi() && !hasQu()

    // A vowel can be added only before the first final and while fewer than three vowels are
    // present.
    private fun expectingMedial() =
        numFinals == 0 && numMedials < 3

    // Rewrites ư to u, keeping its case, when the word ends in ư followed by a form of ơ. Only the
    // returned string changes and vietSb keeps ư, so "thươ" shows "thuơ" but typing n shows
    // "thươn" again.
    private fun fixOpenUoW(word: String): String {
        var str = word
        if (str.length >= 2) {
            val char1 = str[str.length - 1]
            val char2 = str[str.length - 2]
            if (HORN_O_VARIANTS.contains(char1)
                && (char2 == 'ư' || char2 == 'Ư')
            ) {
                str = str.substring(0, str.length - 2) +
                        (if (char2 == 'Ư') 'U' else 'u') + char1
            }
        }
        return str
    }

    // Lowercase finals, the segment after the medials.
    private fun getFinals(): String =
        lower(vietSb.substring(numInitials + numMedials, vietSb.length))

    private fun getInitials(): String = lower(vietSb.substring(0, numInitials))

    // Returns a fresh copy that keeps the case; the handlers edit it and commit only through
    // replaceMedial, so a rejected edit leaves vietSb untouched.
    private fun getMedialSb() =
        StringBuilder(vietSb.substring(numInitials, numInitials + numMedials))

    // A bare gi reports "i" as its medial, so rhyme checks treat it as a vowel, e.g. "gi" plus n
    // is checked as "in".
    private fun getMedials() =
        if (numMedials == 0) {
            if (hasGi()) "i" else ""
        } else {
            lower(vietSb.substring(numInitials, numInitials + numMedials))
        }

    // Applies the tone to a copy, so vietSb stays unmarked and later moves of tonePlace need no
    // cleanup. An out-of-range index, or a character the tone's map lacks, yields the plain text.
    private fun getVietComposingWord(): String {
        if (tone != TONE_NONE && tonePlace < vietSb.length) {
            val sb = StringBuilder(vietSb)
            val map = TONE_MAP[tone]
            if (map != null) {
                map[vietSb[tonePlace]]?.let {
                    sb.setCharAt(tonePlace, it)
                    return sb.toString()
                }
            }
        }
        return vietSb.toString()
    }

    // The first a, â or ă in the medials decides the outcome. A plain a goes through addA and ă
    // through addAtoAW, both committed only if the rhyme stays valid. If no a-family vowel exists,
    // the a is appended as a new vowel.
    private fun handleA(c: Char) {
        val medialSb = getMedialSb()
        for (i in 0 until numMedials) {
            val j = medialSb[i]
            if (j == 'A' || j == 'a') {
                medialSb.setCharAt(i, addA(j))
                tailValidate(medialSb, c)
                return
            } else if (j == 'Â' || j == 'â') {
                val cAdd = undoA(j)
                vietSb.setCharAt(numInitials + i, cAdd)
                if (lastChar == 'a' || lastChar == 'A') {
                    undo()
                }
                nonVietSb.append(c)
                return
            } else if (j == 'Ă') {
                medialSb.setCharAt(i, addAtoAW('Ă'))
                tailValidate(medialSb, c)
                return
            } else if (j == 'ă') {
                medialSb.setCharAt(i, addAtoAW('ă'))
                tailValidate(medialSb, c)
                return
            }
        }
        tailAppend(medialSb, c)
    }

    // Mirrors handleA for e: a plain e goes through addE, and a further e after ê reverts it and
    // ends composition.
    private fun handleE(c: Char) {
        val medialSb = getMedialSb()
        for (i in 0 until numMedials) {
            val j = medialSb[i]
            if (j == 'E' || j == 'e') {
                medialSb.setCharAt(i, addE(j))
                tailValidate(medialSb, c)
                return
            } else if (j == 'Ê' || j == 'ê') {
                val cAdd = undoE(j)
                vietSb.setCharAt(numInitials + i, cAdd)
                if (lastChar == 'e' || lastChar == 'E') {
                    undo()
                }
                nonVietSb.append(c)
                return
            }
        }
        tailAppend(medialSb, c)
    }

    // Scans for an o-family vowel; a plain o followed by e is skipped so that "oe" is not changed.
    private fun handleO(c: Char) {
        val medialSb = getMedialSb()
        var i = 0
        while (i < numMedials) {
            val j = medialSb[i]
            if (j == 'Ô' || j == 'ô') {
                // If no more vowels are allowed (a final is present or there are three vowels), ô
                // is reverted in vietSb and the o ends composition.
                if (!expectingMedial()) {
                    if (lastChar == 'o' || lastChar == 'O') {
                        undo()
                    }
                    vietSb.setCharAt(numInitials + i, undoO(j))
                    nonVietSb.append(c)
                    return
                }
                medialSb.setCharAt(i, undoO(j))
                // A lone ô followed by another o becomes a plain "oo" pair; the current keystroke
                // is trimmed from originalSb without setting deliberate, and the pair still has to
                // pass rhyme validation.
                if (i == 0 && numMedials == 1) {
                    medialSb.append(c)
                    if (originalSb.length > 0) {
                        originalSb.setLength(originalSb.length - 1)
                    }
                    tailValidate(medialSb, c)
                    return
                } else {
                    if (lastChar == 'o' || lastChar == 'O') {
                        undo()
                    }
                    vietSb.setCharAt(numInitials + i, undoO(j))
                    nonVietSb.append(c)
                    return
                }
            } else if (j == 'O' || j == 'o') {
                if (i < numMedials - 1 && medialSb[i + 1].lowercaseChar() == 'e') {
                    i++
                    continue
                }
                medialSb.setCharAt(i, addO(j))
                tailValidate(medialSb, c)
                return
            } else if (j == 'Ơ' || j == 'ơ') {
                medialSb.setCharAt(i, addOtoOW(j))
                if (i > 0) {
                    if (lowercaseCharAt(numInitials + i - 1) == 'ư') {
                        medialSb.setCharAt(i - 1, undoUW(vietSb[numInitials + i - 1]))
                    }
                }
                tailValidate(medialSb, c)
                return
            }
            i++
        }
        tailAppend(medialSb, c)
    }

    // Applies w to the first vowel it can modify. Edits to a, o, u, â and ô fall through to the
    // rhyme check at the end of the loop, while the revert branches write vietSb directly, send w
    // to nonVietSb and return.
    private fun handleW(w: Char) {
        val medialSb = getMedialSb()
        var n = numMedials
        var i = 0
        while (i < n) {
            val j = medialSb[i]
            if (j == 'A' || j == 'a') {
                medialSb.setCharAt(i, addAW(j))
            } else if (j == 'O' || j == 'o') {
                // In "oa" or "oă" the o is skipped so that the w reaches the a.
                if (i < n - 1) {
                    val k = medialSb[i + 1]
                    if (k == 'A' || k == 'a' || k == 'Ă' || k == 'ă') {
                        i++
                        continue
                    }
                }
                medialSb.setCharAt(i, addOW(j))
            } else if (j == 'U' || j == 'u') {
                // A u in third position cannot take w, so the w ends composition.
                if (i == 2) {
                    nonVietSb.append(w)
                    return
                }
                medialSb.setCharAt(i, addUW(j))
                // Lowering n turns the bound check below into "is there a vowel after this u",
                // which for o gives the horn to both letters.
                n--
                if (i < n) {
                    val k = medialSb[i + 1]
                    when (k) {
                        'U', 'u' -> medialSb.setCharAt(i, addUW(w))
                        'O', 'o' -> medialSb.setCharAt(i + 1, addOW(medialSb[i + 1]))
                        'Ô', 'ô' -> medialSb.setCharAt(i + 1, addOWtoOO(medialSb[i + 1]))
                    }
                }
            } else if (j == 'Â' || j == 'â') {
                medialSb.setCharAt(i, addAWtoAA(j))
            } else if (j == 'Ă') {
                vietSb.setCharAt(numInitials + i, undoAW(j))
                if (lastChar == 'w' || lastChar == 'W') {
                    undo()
                }
                nonVietSb.append(w)
                return
            } else if (j == 'ă') {
                vietSb.setCharAt(numInitials + i, undoAW(j))
                if (lastChar == 'w' || lastChar == 'W') {
                    undo()
                }
                nonVietSb.append(w)
                return
            } else if (j == 'Ô' || j == 'ô') {
                // ô goes through addOWtoOO and a u just before it gets addUW; stepping i back is
                // harmless because the branch ends at the rhyme check.
                medialSb.setCharAt(i, addOWtoOO(j))
                if (i > 0) {
                    i--
                    val k = medialSb[i]
                    if (k == 'U' || k == 'u') {
                        medialSb.setCharAt(i, addUW(k))
                    }
                }
            } else if (j == 'ơ') {
                vietSb.setCharAt(numInitials + i, undoOW(j))
                if (lastChar == 'w' || lastChar == 'W') {
                    undo()
                }
                if (i > 0) {
                    val k = medialSb[i - 1]
                    if (k == 'ư' || k == 'Ư') {
                        vietSb.setCharAt(numInitials + i - 1, undoUW(medialSb[i - 1]))
                    }
                }
                nonVietSb.append(w)
                return
            } else if (j == 'Ơ') {
                vietSb.setCharAt(numInitials + i, undoOW(j))
                if (lastChar == 'w' || lastChar == 'W') {
                    undo()
                }
                if (i > 0) {
                    val k = medialSb[i - 1]
                    if (k == 'Ư' || k == 'ư') {
                        vietSb.setCharAt(numInitials + i - 1, undoUW(medialSb[i - 1]))
                    }
                }
                nonVietSb.append(w)
                return
            } else if (j == 'ư' || j == 'Ư') {
                // In "ươ" the ư is skipped so the ơ branch handles the w.
                if (i < n - 1) {
                    val k = medialSb[i + 1]
                    if (k == 'O' || k == 'o' || k == 'Ơ' || k == 'ơ') {
                        i++
                        continue
                    }
                }
                // A trailing ư with no finals, typed with w just before and not right after a u,
                // is reverted to a literal letter by undoUWtoW instead of ending composition. If
                // it was the first vowel it is moved into the initials, so "ww" keeps composing
                // with w as a consonant.
                if (numFinals == 0 && i == n - 1) {
                    if (penultimateChar != 'u' && penultimateChar != 'U') {
                        if (lastChar == 'w' || lastChar == 'W') {
                            vietSb.setCharAt(vietSb.length - 1, undoUWtoW(j))
                            undo()
                            if (i == 0) {
                                numInitials++
                                numMedials--
                            }
                            return
                        }
                    }
                }
                vietSb.setCharAt(numInitials + i, undoUW(j))
                if (lastChar == 'w' || lastChar == 'W') {
                    undo()
                }
                nonVietSb.append(w)
                return
            } else {
                i++
                continue
            }
            // Keep the modified medials only if they still form a valid Vietnamese rhyme
            val sMedial = medialSb.toString()
            if (PARTIAL_AND_FULL_VIET_FINALS.contains(lower(sMedial))) {
                replaceMedial(sMedial)
            } else {
                nonVietSb.append(w)
            }
            // Only the first vowel that w can modify is handled; later vowels are never looked at.
            return
        }
        // No vowel could take the w, so it becomes stray text.
        nonVietSb.append(w)
    }

    private fun hasGi(): Boolean =
        numInitials == 2 && (vietSb[1] == 'i' || vietSb[1] == 'I')

    private fun hasQu(): Boolean =
        numInitials == 2 && (vietSb[1] == 'u' || vietSb[1] == 'U')

    // Routes one keystroke; every path either edits vietSb and its counts, changes the tone, or
    // appends the key to nonVietSb, which ends composition.
    private fun inputInternal(c: Char) {
        // Any non-letter ends composition.
        if (!isAsciiLetter(c)) {
            nonVietSb.append(c)
            return
        }
        val clc = c.lowercaseChar()
        // z clears a set tone; with no tone it falls through and is handled as an ordinary letter.
        if (clc == 'z' && tone != TONE_NONE) {
            tone = TONE_NONE
            tonePlace = 0
            return
        } else {
            // A d toggles a leading d to đ; a third d reverts it, cancels the keystroke if the
            // previous key was d, and ends composition. A d when vietSb starts with any other
            // letter falls through.
            if (clc == 'd' && vietSb.length > 0) {
                val j = vietSb[0]
                when (j) {
                    'D' -> {
                        vietSb.setCharAt(0, 'Đ')
                        return
                    }

                    'd' -> {
                        vietSb.setCharAt(0, 'đ')
                        return
                    }

                    'Đ' -> {
                        vietSb.setCharAt(0, 'D')
                        if (lastChar == 'd' || lastChar == 'D') {
                            undo()
                        }
                        nonVietSb.append(c)
                        return
                    }

                    'đ' -> {
                        vietSb.setCharAt(0, 'd')
                        if (lastChar == 'd' ||
                            lastChar == 'D'
                        ) undo()
                        nonVietSb.append(c)
                        return
                    }
                }
            }
        }
        // Before any vowel: i after g or u after q joins the initial, a vowel or standalone w
        // starts the medials, and a consonant is kept only as the first letter or as a cluster
        // listed in COMPLEX_INITIALS.
        if (expectingInitial()) {
            when {
                numInitials == 1
                        && (lowercaseCharAt(0) == 'g' && clc == 'i'
                        || lowercaseCharAt(0) == 'q' && clc == 'u') -> {
                    vietSb.append(c)
                    numInitials++
                    return
                }

                VOWELS.contains(clc) -> {
                    addMedial(c)
                    return
                }

                clc == 'w' -> {
                    if (standaloneW) {
                        addMedial(getW(c))
                    } else {
                        nonVietSb.append(c)
                    }
                    return
                }

                numInitials == 0 -> {
                    addInitial(c)
                    return
                }

                COMPLEX_INITIALS.contains(getInitials() + clc) -> {
                    addInitial(c)
                    return
                }

                else -> {
                    nonVietSb.append(c)
                    return
                }
            }
        } else if (numInitials == 3 && numMedials == 0
            || !TONES.contains(clc)
        ) {
            if (expectingMedial()) {
                // After a bare gi, typing i or y ends composition. Letters in IUY are kept only if
                // the new medials form a listed rhyme, and with no medials yet a vowel or w starts
                // them. Other letters fall through.
                if (!(numMedials == 0 && (clc == 'i' || clc == 'y')
                            && hasGi())
                ) {
                    if (IUY.contains(clc)) {
                        val sMedial = getMedialSb().append(c).toString()
                        if (PARTIAL_AND_FULL_VIET_FINALS.contains(lower(sMedial))) {
                            replaceMedial(sMedial)
                        } else {
                            nonVietSb.append(c)
                        }
                        return
                    } else if (numMedials == 0) {
                        if (VOWELS.contains(clc)) {
                            addMedial(c)
                            return
                        } else if (clc == 'w') {
                            if (standaloneW) {
                                addMedial(getW(c))
                            } else {
                                nonVietSb.append(c)
                            }
                            return
                        }
                    }
                } else {
                    nonVietSb.append(c)
                    return
                }
            }
            // a, e, o and w modify vowels already typed rather than simply appending.
            if (AEOW.contains(clc)) {
                when (clc) {
                    'a' -> {
                        handleA(c)
                        return
                    }

                    'e' -> {
                        handleE(c)
                        return
                    }

                    'o' -> {
                        handleO(c)
                        return
                    }

                    'w' -> {
                        handleW(c)
                        return
                    }
                }
            }
            // A consonant after the vowels is kept only if medials, finals and the new letter
            // together form a listed rhyme, e.g. "a" plus "n" checks "an".
            if (expectingFinal()) {
                val medials = getMedials()
                if (medials.isEmpty()) {
                    nonVietSb.append(c)
                    return
                }
                if (PARTIAL_AND_FULL_VIET_FINALS.contains(
                        medials + getFinals() + clc
                    )
                ) {
                    addFinal(medials, c)
                } else {
                    nonVietSb.append(c)
                }
            } else {
                nonVietSb.append(c)
            }
        } else {
            // Typing the same tone key again removes the tone, sends the key to nonVietSb and
            // cancels the keystroke if it was pressed twice in a row. A different tone replaces
            // the current one, but after a final listed in ENTERING_FINALS only s and j are
            // accepted.
            if (tone == clc) {
                tone = TONE_NONE  // revert tone to z
                tonePlace = 0
                nonVietSb.append(c)
                if (clc == lastChar) {
                    undo()
                }
            } else {
                if (clc == 's' || clc == 'j'
                    || !ENTERING_FINALS.contains(getFinals())
                ) {
                    tone = clc
                    determineTonePosition()
                } else {
                    nonVietSb.append(c)
                }
            }
            return
        }
    }

    // Tells setText whether an i or u right after g or q belongs to the initial; the caller checks
    // that it sits at index 1.
    private fun isOnsetGlide(prev: Char, base: Char): Boolean = when (base) {
        'i' -> prev == 'g' || prev == 'G'
        'I' -> prev == 'g' || prev == 'G'
        'u', 'U' -> prev == 'q' || prev == 'Q'
        else -> false
    }

    private fun lowercaseCharAt(i: Int): Char = vietSb[i].lowercaseChar()

    // Replaces the medial segment in place, so the finals shift with it. numMedials must be
    // updated before the tone is recomputed, because determineTonePosition reads it.
    private fun replaceMedial(text: String) {
        vietSb.replace(numInitials, numInitials + numMedials, text)
        numMedials = text.length
        determineTonePosition()
    }

    // Adds a new vowel only if one is allowed; otherwise the key ends composition.
    private fun tailAppend(medial: StringBuilder, c: Char) {
        if (!expectingMedial()) nonVietSb.append(c)
        else {
            medial.append(c)
            tailValidate(medial, c)
        }
    }

    // Commits the edited medials only if they form a listed rhyme; otherwise vietSb is unchanged
    // and c ends composition.
    private fun tailValidate(medial: StringBuilder, c: Char) {
        val sMedial = medial.toString()
        if (PARTIAL_AND_FULL_VIET_FINALS.contains(lower(sMedial)))
            replaceMedial(sMedial)
        else
            nonVietSb.append(c)
    }

    // input records the key before processing it, so trimming originalSb here removes the key
    // being handled, e.g. "aaa" leaves "aa".
    private fun undo() {
        if (originalSb.length > 0) originalSb.setLength(originalSb.length - 1)
        deliberate = true
    }

    /**
     * Clears composer.
     */
    fun clear() {
        // Resets buffers, counts, tone and last keys so the next input starts a new syllable and
        // doubled-key checks do not see the previous word.
        vietSb.setLength(0)
        nonVietSb.setLength(0)
        originalSb.setLength(0)
        numInitials = 0
        numMedials = 0
        numFinals = 0
        tone = TONE_NONE
        lastChar = NO_CHAR
        penultimateChar = NO_CHAR
        deliberate = false
    }

    /**
     * Gets the word composed from the last call to input.
     *
     * @return the composed word.
     */
    fun getComposingWord() = (
            if (nonVietSb.isEmpty()) fixOpenUoW(getVietComposingWord())
            else getVietComposingWord()
            ) + nonVietSb

    /**
     * Gets collected strings of all characters passed into this composer.
     *
     * @return Stored strings of characters
     */
    fun getOriginalWord() = originalSb.toString()

    /**
     * Composes characters in String s with previous characters in this composer.
     * To understand the result of this method, see getComposingWord()
     *
     * @param s A character or a string to be composed
     */
    fun input(s: String) {
        // Recorded before processing, so undo and handleO can trim this very keystroke.
        originalSb.append(s)
        // Multi-character strings, and anything after composition has ended, are appended raw
        // without updating lastChar.
        if (s.length > 1 || !isViet()) {
            nonVietSb.append(s)
            return
        } else {
            s[0].apply {
                inputInternal(this)
                // Updated only after processing, so the handlers saw the previous keys.
                penultimateChar = lastChar
                lastChar = this
            }
        }
    }

    fun isDeliberate() = deliberate
    fun isViet() = nonVietSb.isEmpty()

    /**
     * Sets an initial text for the composer to work with. However, the
     * implementation doesn't check whether the result is a one-syllable
     * word.
     * <p>
     * To obtain the interpretation of a word as a single text, call getComposingWord().
     *
     * @param text an input text which could be empty
     */
    fun setText(text: String) {
        // Records the whole text as the original, then classifies it character by character,
        // unlike input.
        clear()
        originalSb.append(text)
        var i = 0
        while (i < text.length) {
            // Once something fails to fit, the rest of the text is copied unchanged.
            if (nonVietSb.isNotEmpty()) {
                nonVietSb.append(text, i, text.length)
                return
            }
            val c = text[i]
            // A toned character is split into its base letter and tone; only one toned character
            // is accepted, and a second one ends composition.
            TONE_SEPARATOR_MAP[c]?.let { (baseChar, tone) ->
                if (this.tone == TONE_NONE) {
                    if (expectingInitial() || expectingMedial()) {
                        this.tone = tone
                        // A toned i or u right after g or q at index 1 joins the initial, and
                        // because addInitial does not place the tone, the place is recomputed
                        // here.
                        if (i == 1 && isOnsetGlide(text[i - 1], baseChar)) {
                            addInitial(baseChar)
                            determineTonePosition()
                        } else
                            addMedial(baseChar)
                    } else {
                        nonVietSb.append(text, i, text.length)
                        return
                    }
                } else {
                    nonVietSb.append(text, i, text.length)
                    return
                }
            } ?: run {
                // An untoned vowel follows the same gi and qu rule, then joins the medials if
                // allowed.
                if (c.toString() in VIET_VOWELS) {
                    if (i == 1 && isOnsetGlide(text[i - 1], c))
                        addInitial(c)
                    else if (expectingInitial() || expectingMedial()) addMedial(c)
                    else {
                        nonVietSb.append(text, i, text.length)
                        return
                    }
                } else if (!expectingInitial()) {
                    if (expectingFinal()) {
                        val tail = text.substring(i)
                        if (PARTIAL_AND_FULL_VIET_FINALS.contains(getMedials() + lower(tail))) {
                            vietSb.append(tail)
                            numFinals = tail.length
                            return
                        } else {
                            nonVietSb.append(tail)
                            return
                        }
                    } else {
                        nonVietSb.append(text, i, text.length)
                        return
                    }
                } else {
                    // Consonants before any vowel are kept only while the growing cluster appears
                    // in VIET_INITIALS.
                    val initials = getInitials() + c
                    if (VIET_INITIALS.contains(lower(initials))) {
                        addInitial(c)
                    } else {
                        nonVietSb.append(text, i, text.length)
                        return
                    }
                }
            }
            i++
        }
    }
}
