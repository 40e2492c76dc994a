/*
 * Supplies the views for the setup screen's start-step label: a horizontal row holding a small
 * square marker and a text label, each built from XML attributes.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin.setup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The label of the setup screen's start step. */
public final class SetupStartIndicatorView extends LinearLayout {
    public SetupStartIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Horizontal orientation keeps the marker beside the label rather than above it.
        setOrientation(HORIZONTAL);
    }

    /** The start step's marker (setup_start_indicator_label.xml): a small solid square before the label. */
    public static final class IndicatorView extends View {
        public IndicatorView(final Context context, final AttributeSet attrs) {
            super(context, attrs);
            // Called after super, so this dark grey fill replaces any background set in XML.
            setBackgroundColor(Color.DKGRAY);
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            // 12 dp in pixels, for example 24 px at density 2.0. resolveSize then uses an EXACTLY
            // spec as given and caps the size at an AT_MOST spec.
            final int size = Math.round(12 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        }
    }

    /** The start step's label text (setup_start_indicator_label.xml). */
    public static final class LabelView extends TextView {
        public LabelView(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
