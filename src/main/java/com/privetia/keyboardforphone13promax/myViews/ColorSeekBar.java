/*
 * Hue slider: onSizeChanged lays out a rounded rainbow track inset by the thumb radius, onDraw
 * places the thumb at the stored position along it, and touches turn an x coordinate into a
 * position and a fully saturated, full-brightness colour. setColor, touch handling and drawing
 * share the position and colour fields, and only touches notify the listener.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue slider: a rainbow track with a round thumb. Dragging picks a fully saturated colour.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Seven evenly spaced stops with red at both ends, so the gradient goes once round the hue
     * circle and both ends of the track show red.
     */
    private static final int[] HUES = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    };

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private final float density;
    /** Position of the thumb along the track, 0..1. */
    private float position = 0f;
    private int color = Color.RED;
    private OnColorChangedListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2f * density);
        thumbBorderPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    /** Moves the thumb to the hue of the given colour without calling the listener. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A hue of 240 (blue) puts the thumb two thirds along; the stored colour is the saturated
        // hue, not the colour passed in.
        position = hsv[0] / 360f;
        this.color = colorAt(position);
        invalidate();
    }

    /**
     * Position 1 gives hue 360, which the modulo turns into 0, so the right end yields red like
     * the left end.
     */
    private static int colorAt(float position) {
        return Color.HSVToColor(new float[]{Math.min(position, 1f) * 360f % 360f, 1f, 1f});
    }

    private float thumbRadius() {
        return Math.min(getHeight() / 2f, 12f * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (28f * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = thumbRadius();
        float trackHalf = 5f * density;
        // Insetting the track by the thumb radius keeps the whole thumb in view at both ends; the
        // track is 10dp tall and centred vertically.
        trackRect.set(getPaddingLeft() + r, h / 2f - trackHalf, w - getPaddingRight() - r, h / 2f + trackHalf);
        // The gradient's endpoints are absolute pixels, so it is rebuilt whenever the size
        // changes.
        trackPaint.setShader(new LinearGradient(trackRect.left, 0, trackRect.right, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = trackRect.height() / 2f;
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        float cx = trackRect.left + position * trackRect.width();
        float cy = getHeight() / 2f;
        thumbPaint.setColor(color);
        // Shrinking by the border width keeps the white border within the thumb radius.
        float r = thumbRadius() - thumbBorderPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, thumbPaint);
        canvas.drawCircle(cx, cy, r, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the track has no width, and the division below would be meaningless, so
        // the touch is ignored.
        if (!isEnabled() || trackRect.width() <= 0f) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag; falling through lets the
                // press itself also move the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // x is made relative to the track and clamped; with left 30 and width 200, x 130
                // gives 0.5, which is hue 180, cyan.
                position = Math.max(0f, Math.min(1f, (event.getX() - trackRect.left) / trackRect.width()));
                color = colorAt(position);
                invalidate();
                if (listener != null) listener.onColorChanged(color);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
