/*
 * Draws a rounded card as an Android Drawable, with an optional shadow, a solid or gradient fill
 * and an optional outline, all sized and coloured from PopupCardConfig read through the
 * application context. A bounds change only marks the geometry stale, and draw rebuilds the card
 * and stroke paths lazily before painting shadow, background and stroke in that order. The fill
 * covers the inner part of the shadow, and the outline sits on top. Host-set alpha and the colour
 * filter are kept in fields and reapplied to the fill and stroke paints after each reset.
 */
package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupCardDrawable extends Drawable {

    private final Context mContext;
    private final PopupCardConfig mConfig;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mCardPath = new Path();
    private final Path mStrokePath = new Path();

    private final RectF mCardRect = new RectF();
    private final RectF mTempRect = new RectF();

    private int mAlpha = 255;
    /**
     * Starts true so the first draw builds the paths even if onBoundsChange was never called.
     */
    private boolean mDirty = true;

    // kept so it survives Paint.reset() in the draw passes
    private ColorFilter mColorFilter;

    private PopupCardDrawable(@NonNull Context context, @NonNull PopupCardConfig config) {
        // The application context is held rather than the caller's context, and every pixel size
        // from the config is resolved through it.
        mContext = context.getApplicationContext();
        mConfig = config;

        mBgPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @NonNull
    public static PopupCardDrawable from(@NonNull Context context, @NonNull PopupCardConfig config) {
        return new PopupCardDrawable(context, config);
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Paths are not rebuilt here; rebuild does that on the next draw, so several bounds
        // changes between frames cost one rebuild.
        mDirty = true;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        rebuild();

        // RectF.isEmpty is also true when the padding is larger than half the bounds, because the
        // rect becomes inverted; nothing is then drawn.
        if (mCardRect.isEmpty()) return;

        drawShadow(canvas);
        drawBackground(canvas);
        drawStroke(canvas);
    }

    private void rebuild() {
        if (!mDirty) return;
        mDirty = false;

        Rect bounds = getBounds();
        // The flag is already cleared, so empty bounds keep the previous paths until the next
        // bounds change sets it again.
        if (bounds.isEmpty()) return;

        // Insets the card so the shadow has room inside the bounds; with bounds 0..100 and padding
        // 8 the card spans 8..92.
        float drawablePadding = mConfig.isIncludeDrawablePadding()
                ? mConfig.getShadowPaddingPx(mContext)
                : 0f;

        // A stroke is centred on its path, so the stroke path is inset by half the width to keep
        // the whole outline inside the card: width 4 gives inset 2, path 10..90, painted pixels
        // 8..92.
        float strokeInset = mConfig.getStrokeWidthPx(mContext) / 2f;
        float[] radii = mConfig.getCornerRadiiArrayPx(mContext);

        mCardRect.set(
                bounds.left + drawablePadding,
                bounds.top + drawablePadding,
                bounds.right - drawablePadding,
                bounds.bottom - drawablePadding
        );

        mCardPath.reset();
        mCardPath.addRoundRect(mCardRect, radii, Path.Direction.CW);

        mStrokePath.reset();
        if (mConfig.getStrokeWidthPx(mContext) > 0f) {
            mTempRect.set(
                    mCardRect.left + strokeInset,
                    mCardRect.top + strokeInset,
                    mCardRect.right - strokeInset,
                    mCardRect.bottom - strokeInset
            );
            mStrokePath.addRoundRect(mTempRect, radii, Path.Direction.CW);
        }
    }

    private void drawShadow(@NonNull Canvas canvas) {
        float shadowRadius = mConfig.getShadowRadiusPx(mContext);
        // A radius of zero or less turns off the shadow in both single-layer and multi-layer mode.
        if (shadowRadius <= 0f) return;

        if (mConfig.getShadowLayerCount() <= 1) {
            mShadowPaint.reset();
            mShadowPaint.setAntiAlias(true);
            mShadowPaint.setStyle(Paint.Style.FILL);
            // The card area is clipped out so this pass adds only the shadow. The card body comes
            // from drawBackground, which is painted afterwards.
            int shadowColor = withAlpha(mConfig.getShadowColor(),
                    Color.alpha(mConfig.getShadowColor()) * mAlpha / 255);
            mShadowPaint.setColor(shadowColor);
            mShadowPaint.setShadowLayer(
                    shadowRadius,
                    mConfig.getShadowDxPx(mContext),
                    mConfig.getShadowDyPx(mContext),
                    shadowColor
            );
            canvas.save();
            // DIFFERENCE clips away the card interior, so only the blur outside the card outline
            // is painted.
            canvas.clipPath(mCardPath, Region.Op.DIFFERENCE);
            canvas.drawPath(mCardPath, mShadowPaint);
            canvas.restore();
            return;
        }

        drawMultiLayerShadow(canvas);
    }

    private void drawMultiLayerShadow(@NonNull Canvas canvas) {
        int layers = mConfig.getShadowLayerCount();
        int outer = mConfig.getShadowOuterColor();
        int inner = mConfig.getShadowInnerColor();

        float baseRadius = mConfig.getShadowRadiusPx(mContext);
        float[] radii = mConfig.getCornerRadiiArrayPx(mContext);

        // Outermost layer first so inner, stronger layers paint over it; with 3 layers p is 1,
        // 0.667, 0.333 and a radius of 12 gives layer radii 12, 8 and 4.
        for (int layer = layers; layer >= 1; layer--) {
            float p = (float) layer / (float) layers;

            float layerRadius = baseRadius * p;
            // p = 1 gives the outer colour, and smaller p moves toward the inner colour.
            int color = lerpColor(inner, outer, p);

            // внешние слои светлее
            int alpha = (int) (Color.alpha(color) * (1f - 0.6f * p) * mAlpha / 255f);
            color = withAlpha(color, alpha);

            // Each layer grows by 30% of its radius and shifts by the config offset scaled by p,
            // so outer layers spread and move the most; a radius of 12 at p = 1 gives a spread of
            // 3.6.
            float spread = 0.3f * layerRadius;
            mTempRect.set(
                    mCardRect.left - spread + mConfig.getShadowDxPx(mContext) * p,
                    mCardRect.top - spread + mConfig.getShadowDyPx(mContext) * p,
                    mCardRect.right + spread + mConfig.getShadowDxPx(mContext) * p,
                    mCardRect.bottom + spread + mConfig.getShadowDyPx(mContext) * p
            );

            float[] cornerRadii = new float[8];
            for (int i = 0; i < cornerRadii.length; i++) {
                // Corners grow by half the spread (1.8 in that example) so the enlarged outline
                // stays rounded.
                cornerRadii[i] = radii[i] + spread * 0.5f;
            }

            mShadowPaint.reset();
            mShadowPaint.setAntiAlias(true);
            mShadowPaint.setStyle(Paint.Style.FILL);
            // Transparent fill: only the blur from setShadowLayer shows, and a layer with zero
            // radius paints nothing.
            mShadowPaint.setColor(Color.TRANSPARENT);

            if (layerRadius > 0f) {
                mShadowPaint.setShadowLayer(
                        layerRadius,
                        0f,
                        0f,
                        color
                );
            }

            Path shadowPath = new Path();
            shadowPath.addRoundRect(mTempRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(shadowPath, mShadowPaint);
        }
    }

    private void drawBackground(@NonNull Canvas canvas) {
        mBgPaint.reset();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        // reset cleared the filter, so the stored one is applied again.
        mBgPaint.setColorFilter(mColorFilter);

        // The config factor multiplies the drawable alpha and is truncated: a factor of 0.5 at
        // alpha 255 gives 127.
        int bgAlpha = (int) (mAlpha * mConfig.getBackgroundAlpha());

        // Falls back to the solid colour when the gradient is enabled but has no colours.
        if (mConfig.isUseGradient() && mConfig.getGradientColors() != null) {
            mBgPaint.setShader(makeGradient(
                    mCardRect,
                    mConfig.getGradientColors(),
                    mConfig.getGradientPositions(),
                    mConfig.getGradientAngle(),
                    mConfig.getGradientType()
            ));
            mBgPaint.setAlpha(bgAlpha);
        } else {
            mBgPaint.setColor(mConfig.getSolidColor());
            // Alpha is set after setColor because setColor replaces the whole ARGB value,
            // including alpha.
            mBgPaint.setAlpha(bgAlpha);
        }

        canvas.drawPath(mCardPath, mBgPaint);
    }

    private void drawStroke(@NonNull Canvas canvas) {
        // Same test as rebuild, so the stroke path is never drawn when it was not built.
        if (mConfig.getStrokeWidthPx(mContext) <= 0f) return;

        mStrokePaint.reset();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mConfig.getStrokeWidthPx(mContext));
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setColorFilter(mColorFilter);

        int alpha = (int) (mAlpha * mConfig.getStrokeAlpha());

        if (mConfig.isUseStrokeGradient() && mConfig.getStrokeGradientColors() != null) {
            int[] colors = mConfig.getStrokeGradientColors();

            // The stroke gradient is always linear, spans the card rect rather than the inset
            // stroke rect, and passes null positions so colours are spaced evenly.
            mStrokePaint.setShader(makeGradient(
                    mCardRect,
                    colors,
                    null,
                    mConfig.getStrokeGradientAngle(),
                    PopupCardConfig.GradientType.LINEAR
            ));
            mStrokePaint.setAlpha(alpha);
        } else {
            mStrokePaint.setColor(mConfig.getStrokeColor());
            mStrokePaint.setAlpha(alpha);
        }

        canvas.drawPath(mStrokePath, mStrokePaint);
    }

    @NonNull
    private Shader makeGradient(
            @NonNull RectF rect,
            @NonNull int[] colors,
            @Nullable float[] positions,
            int angle,
            PopupCardConfig.GradientType type
    ) {
        switch (type) {
            case RADIAL:
                // Covers the larger side from the centre, and the floor of 1 keeps the radius
                // positive as RadialGradient requires.
                float radius = Math.max(1f, Math.max(rect.width(), rect.height()) / 2f);
                return new RadialGradient(
                        rect.centerX(),
                        rect.centerY(),
                        radius,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                );

            case SWEEP:
                return new SweepGradient(
                        rect.centerX(),
                        rect.centerY(),
                        colors,
                        positions
                );

            case LINEAR:
            default:
                // The angle is in degrees and the end points lie on the ellipse inscribed in the
                // rect; for a 200-wide rect at 0° the gradient runs from x = 0 to x = 200, and at
                // 90° it runs top to bottom.
                double rad = Math.toRadians(angle);
                float halfW = rect.width() / 2f;
                float halfH = rect.height() / 2f;

                float cx = rect.centerX();
                float cy = rect.centerY();

                float x0 = cx - (float) Math.cos(rad) * halfW;
                float y0 = cy - (float) Math.sin(rad) * halfH;
                float x1 = cx + (float) Math.cos(rad) * halfW;
                float y1 = cy + (float) Math.sin(rad) * halfH;

                return new LinearGradient(
                        x0, y0,
                        x1, y1,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                );
        }
    }

    @NonNull
    private Shader makeGradientWithAlpha(
            @NonNull RectF rect,
            @NonNull int[] colors,
            @Nullable float[] positions,
            int angle,
            PopupCardConfig.GradientType type,
            float alpha
    ) {
        // Scales each colour's alpha by the factor before building the shader: alpha 255 with
        // factor 0.5 becomes 127.
        int[] tinted = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            int argb = colors[i];
            tinted[i] = Color.argb(
                    (int) (Color.alpha(argb) * alpha),
                    Color.red(argb),
                    Color.green(argb),
                    Color.blue(argb)
            );
        }

        return makeGradient(rect, tinted, positions, angle, type);
    }

    private static int withAlpha(int color, int alpha) {
        return Color.argb(
                clamp(alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    private static int lerpColor(int start, int end, float t) {
        // Per-channel linear interpolation: t = 0 gives start, t = 1 gives end, and halfway
        // between channel values 0 and 200 gives 100.
        int a = clamp((int) (Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * t));
        int r = clamp((int) (Color.red(start) + (Color.red(end) - Color.red(start)) * t));
        int g = clamp((int) (Color.green(start) + (Color.green(end) - Color.green(start)) * t));
        int b = clamp((int) (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * t));
        return Color.argb(a, r, g, b);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only on a real change.
        if (mAlpha != alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        // Also set on the paints, though the draw passes reapply mColorFilter after each reset
        // anyway.
        mBgPaint.setColorFilter(colorFilter);
        mStrokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the shadow and the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // Returning false tells the host that no padding applies.
        if (!mConfig.isIncludeDrawablePadding()) {
            padding.set(0, 0, 0, 0);
            return false;
        }

        float shadow = mConfig.getShadowPaddingPx(mContext);
        float content = mConfig.getContentPaddingPx(mContext);

        if (mConfig.isUseSymmetricShadowPadding()) {
            // Uses the same value on every side: shadow 8 plus content 4.5 rounds up to 13.
            int p = (int) Math.ceil(shadow + content);
            padding.set(p, p, p, p);
        } else {
            // The side the offset points toward gets the offset added: shadow 8, content 4 and dy
            // 5 give top 12 and bottom 17.
            int left = (int) Math.ceil(shadow + content + Math.max(0f, -mConfig.getShadowDxPx(mContext)));
            int top = (int) Math.ceil(shadow + content + Math.max(0f, -mConfig.getShadowDyPx(mContext)));
            int right = (int) Math.ceil(shadow + content + Math.max(0f, mConfig.getShadowDxPx(mContext)));
            int bottom = (int) Math.ceil(shadow + content + Math.max(0f, mConfig.getShadowDyPx(mContext)));
            padding.set(left, top, right, bottom);
        }

        return true;
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }
}
