package com.privetia.keyboardforphone13promax.activities

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A MetricAffectingSpan that applies a given Typeface to the text it spans.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(p: TextPaint) {
        p.typeface = typeface
    }

    /**
     * Setting the typeface for measuring as well keeps measured widths matching the drawn glyphs.
     */
    override fun updateMeasureState(p: TextPaint) {
        p.typeface = typeface
    }
}
