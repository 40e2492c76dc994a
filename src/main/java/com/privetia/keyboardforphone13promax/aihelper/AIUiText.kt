/*
 * Styles the words of an AI-corrected text that the user did not write. Both texts are split on
 * whitespace, and a longest-common-subsequence table is filled. The table is then walked to find
 * the corrected words left unmatched, and their spans go on the corrected string itself, so its
 * spacing stays as it was.
 */
package com.privetia.keyboardforphone13promax.aihelper

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Text helpers for the keyboard's AI panel. */
object AIUiText {
    private val CORRECTION_COLOR = Color.parseColor("#2E7D32")

    /**
     * The corrected text with every word that is not in the original (in order, by a longest
     * common subsequence of words) shown bold and green.
     */
    @JvmStatic
    fun highlightCorrections(original: CharSequence?, corrected: CharSequence?): CharSequence {
        val text = corrected?.toString() ?: return ""
        val before = Regex("\\S+").findAll(original ?: "").map { it.value }.toList()
        val after = Regex("\\S+").findAll(text).toList()
        // lcs[i][j] is the length of the common word sequence of before from i and after from j.
        // The extra row and column of zeros end the recursion.
        val lcs = Array(before.size + 1) { IntArray(after.size + 1) }
        for (i in before.indices.reversed()) for (j in after.indices.reversed()) {
            lcs[i][j] = if (before[i] == after[j].value) lcs[i + 1][j + 1] + 1
            else maxOf(lcs[i + 1][j], lcs[i][j + 1])
        }
        val result = SpannableStringBuilder(text)
        var i = 0
        var j = 0
        while (j < after.size) {
            when {
                i < before.size && before[i] == after[j].value -> { i++; j++ }
                i < before.size && lcs[i + 1][j] >= lcs[i][j + 1] -> i++
                else -> {
                    val range = after[j].range
                    result.setSpan(ForegroundColorSpan(CORRECTION_COLOR), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    result.setSpan(StyleSpan(Typeface.BOLD), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    j++
                }
            }
        }
        return result
    }
}
