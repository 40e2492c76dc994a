/*
 * Caps a LinearLayout's measured width at 80% of the display width, then lets LinearLayout measure
 * within that cap, so narrow content still wraps to its own width.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout never wider than a share of the screen width (a chat bubble that wraps its text).
 */
public class MaxWidthLinearLayout extends LinearLayout {
    private static final float MAX_WIDTH_FRACTION = 0.8f;

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap uses the whole display width, not the parent's: a 1080 px screen gives 864 px.
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * MAX_WIDTH_FRACTION);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec, or any spec larger than the cap, becomes AT_MOST the cap. A smaller
        // spec passes through unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
