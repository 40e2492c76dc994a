/*
 * Clips a FrameLayout and all it draws to a rounded rectangle, by giving the view an outline and
 * turning on outline clipping.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children are clipped to rounded corners.
 */
public class RoundedFrameLayout extends FrameLayout {
    private final float cornerRadius;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp turned into pixels once, at construction.
        cornerRadius = 6f * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size whenever the outline is asked for, so the rounded shape
                // follows the current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // With this on, children are cut off at the rounded corners, not just shaded by the
        // outline.
        setClipToOutline(true);
    }
}
