package com.privetia.keyboardforphone13promax.keyboard.latin.setup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The label of the setup screen's start step. */
public final class SetupStartIndicatorView extends LinearLayout {
    public SetupStartIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
