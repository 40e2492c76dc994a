/*
 * Card view that draws an optional border over its content along the rounded edge. The paint holds
 * the width and colour set through setStroke or setStrokeColor, and dispatchDraw draws the border
 * after the children, skipping it while the width or alpha is zero.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * CardView that can also draw a border of a given width and colour along its rounded edge.
 */
public class CustomCardView extends CardView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF strokeRect = new RectF();

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Starting transparent means there is no border until a colour is set.
        strokePaint.setColor(Color.TRANSPARENT);
        setWillNotDraw(false);
    }

    /** A width of 0 or a transparent colour removes the border. */
    public void setStroke(float widthPx, int color) {
        strokePaint.setStrokeWidth(widthPx);
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        if (strokePaint.getStrokeWidth() <= 0f) {
            // With no width yet, setting only a colour gives a 1dp border.
            strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float width = strokePaint.getStrokeWidth();
        if (width <= 0f || Color.alpha(strokePaint.getColor()) == 0) return;
        float half = width / 2f;
        // Insetting by half the width keeps the whole stroke inside the view, and shrinking the
        // radius by the same amount keeps the border on the card's corner curve; width 4 and
        // radius 16 give an inset of 2 and a radius of 14.
        strokeRect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = Math.max(0f, getRadius() - half);
        canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
    }
}
