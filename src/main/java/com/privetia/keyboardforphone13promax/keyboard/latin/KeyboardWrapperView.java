package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds the keyboard; in one-handed mode it narrows the keys to part of the width and moves them
 * to the left or right side.
 */
public class KeyboardWrapperView extends FrameLayout {
    /** Part of the width the keys take in one-handed mode. */
    public static final float ONE_HANDED_WIDTH_FRACTION = 0.8f;

    private boolean mOneHandedModeEnabled;
    private int mOneHandedGravity = Gravity.NO_GRAVITY;

    public KeyboardWrapperView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getOneHandedModeEnabled() {
        return mOneHandedModeEnabled;
    }

    public int getOneHandedGravity() {
        return mOneHandedGravity;
    }

    /** Turns one-handed mode on with the keys on the given side (Gravity.LEFT or RIGHT), or off. */
    public void setOneHandedMode(final boolean enabled, final int gravity) {
        mOneHandedModeEnabled = enabled;
        mOneHandedGravity = enabled ? gravity : Gravity.NO_GRAVITY;
        requestLayout();
    }
}
