/*
 * onDraw paints in passes with the TextView's own TextPaint: each outer shadow redraws the layout
 * in its colour with a shadow layer, then an optional stroke, then TextView's normal drawing of
 * the text. Inner shadows need an offscreen layer holding that text, onto which each shadow is
 * composited. The add and set methods only record parameters and invalidate; shadows accumulate,
 * and no method removes them.
 */
package com.privetia.keyboardforphone13promax.TextSticker;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Sticker text: the text colour drawn over an optional stroke and outer shadows, with inner
 * shadows drawn inside the glyphs.
 */
public class MagicTextView extends AppCompatTextView {

    private static final class Shadow {
        final float radius;
        final float dx;
        final float dy;
        final int color;

        Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    private final ArrayList<Shadow> outerShadows = new ArrayList<>();
    private final ArrayList<Shadow> innerShadows = new ArrayList<>();
    private float strokeWidth = 0f;
    private int strokeColor;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        outerShadows.add(new Shadow(radius, dx, dy, color));
        invalidate();
    }

    public void addInnerShadow(float radius, float dx, float dy, int color) {
        innerShadows.add(new Shadow(radius, dx, dy, color));
        invalidate();
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        canvas.save();
        // Layout coordinates start at the text area, so the canvas is shifted by the padding
        // before the layout is drawn directly.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        for (Shadow shadow : outerShadows) {
            paint.setColor(shadow.color);
            // Each pass draws the glyphs in the shadow's colour as well, so that copy sits beneath
            // the final text.
            paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            layout.draw(canvas);
        }
        // The paint belongs to the TextView, so its shadow and style are reset before the normal
        // text draw reuses it.
        paint.clearShadowLayer();
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            layout.draw(canvas);
            // Back to FILL, or super.onDraw would draw the text outlined.
            paint.setStyle(Paint.Style.FILL);
        }
        // Restoring before super.onDraw undoes the translation, since TextView applies its own
        // padding.
        canvas.restore();
        if (innerShadows.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // The glyph fill goes into its own layer so that the inner shadows land only on it.
        int layer = canvas.saveLayer(null, null);
        super.onDraw(canvas);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        Paint shadowLayerPaint = new Paint();
        // Each shadow layer is composited with SRC_ATOP, so on restore it shows only where the
        // text layer already has glyph pixels.
        shadowLayerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // DST_OUT makes the glyphs drawn next cut their shape out of the shadow layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        for (Shadow shadow : innerShadows) {
            int shadowLayer = canvas.saveLayer(null, shadowLayerPaint);
            // The layer is filled with the shadow colour and the shifted, blurred glyphs are
            // erased from it; what remains over the real glyphs is a band along the edges opposite
            // the offset, so dx 2 leaves it on the left edges.
            canvas.drawColor(shadow.color);
            // Opaque black gives DST_OUT full strength; the colour itself does not show.
            paint.setColor(0xFF000000);
            // A radius of 0 erases with a hard edge, giving an unblurred inner shadow.
            paint.setMaskFilter(shadow.radius > 0 ? new BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL) : null);
            canvas.translate(shadow.dx, shadow.dy);
            layout.draw(canvas);
            canvas.translate(-shadow.dx, -shadow.dy);
            canvas.restoreToCount(shadowLayer);
        }
        // Cleared so the shared paint does not erase or blur the next draw.
        paint.setXfermode(null);
        paint.setMaskFilter(null);
        canvas.restoreToCount(layer);
    }
}
