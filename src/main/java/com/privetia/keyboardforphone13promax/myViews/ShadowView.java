/*
 * Draws a shade strip over the top 6 dp of a FrameLayout after its children, so the shade lies
 * over them. The gradient shader is rebuilt on each size change, and the strip is painted in
 * dispatchDraw.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout (a bottom bar) with a soft shadow fading down from its top edge over its children.
 */
public class ShadowView extends FrameLayout {
    private final Paint shadowPaint = new Paint();
    private final float shadowHeight;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowHeight = 6f * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Faint black (alpha 40 of 255) at y = 0, fading to transparent at shadowHeight. CLAMP
        // keeps everything below that transparent. The gradient depends only on shadowHeight, not
        // on w or h.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight,
                Color.argb(40, 0, 0, 0), Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so it covers the children. Its height is capped at the
        // view's own height.
        canvas.drawRect(0, 0, getWidth(), Math.min(shadowHeight, getHeight()), shadowPaint);
    }
}
