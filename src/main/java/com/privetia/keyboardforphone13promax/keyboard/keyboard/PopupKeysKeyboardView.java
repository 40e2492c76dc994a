package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/** The panel of a key's extra characters shown on long press; a small keyboard of its own. */
public class PopupKeysKeyboardView extends MainKeyboardView {
    public PopupKeysKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
