/*
 * Paints a stack of blurred rounded rectangles, one per Layer given to setShadowLayers, in list
 * order, so later layers land on top. Each draw first works out one inset shared by all layers.
 * Then it draws each layer's rectangle shifted down by that layer's offsetY and blurred by its
 * sigma. Software drawing is forced because of the blur filter.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws blurred rounded-rectangle shadows, one per layer, behind the card laid over it. The
 * shape is inset by the largest blur so the blur fits inside the view.
 */
public class SoftShadowView extends View {

    /** One shadow: its colour, blur radius (sigma, px) and downward offset (px). */
    public static class Layer {
        public final int color;
        public final float sigma;
        public final float offsetY;

        public Layer(int color, float sigma, float offsetY) {
            this.color = color;
            this.sigma = sigma;
            this.offsetY = offsetY;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final List<Layer> layers = new ArrayList<>();

    public SoftShadowView(Context context) {
        this(context, null);
    }

    public SoftShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 16f * getResources().getDisplayMetrics().density;
        // BlurMaskFilter only draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Copies the items into the view's own list, so later changes to the caller's list don't show.
     * Null or an empty list clears every layer.
     */
    public void setShadowLayers(List<Layer> newLayers) {
        layers.clear();
        if (newLayers != null) layers.addAll(newLayers);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = 0f;
        // The inset is the largest reach of any layer: blur plus offset in either direction.
        // Layers (sigma 8, offset 4) and (sigma 2, offset 10) give 12.
        for (Layer layer : layers) inset = Math.max(inset, layer.sigma + Math.abs(layer.offsetY));
        // Capped at a quarter of the shorter side, so a 40 px tall view caps the inset at 10 px.
        // With no layers, the inset stays 0 and nothing is drawn.
        inset = Math.min(inset, Math.min(getWidth(), getHeight()) / 4f);
        for (Layer layer : layers) {
            paint.setColor(layer.color);
            // A sigma of 0 or less clears the filter, giving a hard-edged rectangle.
            paint.setMaskFilter(layer.sigma > 0f ? new BlurMaskFilter(layer.sigma, BlurMaskFilter.Blur.NORMAL) : null);
            // Only the vertical position moves with offsetY. Every layer's rectangle has the same
            // size.
            rect.set(inset, inset + layer.offsetY, getWidth() - inset, getHeight() - inset + layer.offsetY);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }
}
