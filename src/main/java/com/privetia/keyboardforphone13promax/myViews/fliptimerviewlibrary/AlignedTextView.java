/*
 * Adds nothing to AppCompatTextView. Its three constructors pass their arguments straight through,
 * so it behaves exactly like an AppCompatTextView.
 */
package com.privetia.keyboardforphone13promax.myViews.fliptimerviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of one half of a flip-clock digit card.
 */
public class AlignedTextView extends AppCompatTextView {

    public AlignedTextView(Context context) {
        super(context);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
