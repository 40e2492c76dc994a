package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of the keyboard's window: the strip, panels and keys of input_view. */
public final class InputView extends FrameLayout {
    public InputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
