package com.privetia.keyboardforphone13promax.myViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Configuration cho card popup với đầy đủ tùy chỉnh
 */
public class PopupCardConfig {

        // Gradient colors - cho phép nhiều màu hơn
        private int[] gradientColors = null;
        private float[] gradientPositions = null; // Vị trí của từng màu (0.0 - 1.0)
        private int gradientAngle = 0; // 0-360 độ
        private GradientType gradientType = GradientType.LINEAR;

        // Solid color
        private int solidColor = Color.WHITE;
        /**
         * Derived from the last setGradientColors or setSolidColor call, never set directly.
         */
        private boolean useGradient = false;
        private float backgroundAlpha = 1.0f; // Độ trong suốt background (0.0 - 1.0)

        // Corner radius
        private float cornerRadiusDp = 12f;
        /**
         * Null means every corner uses cornerRadiusDp. Otherwise it holds exactly eight dp values.
         */
        private float[] cornerRadiiDp = null; // 8 giá trị cho các góc riêng biệt

        // Stroke/Border
        private float strokeWidthDp = 0f;
        private int strokeColor = Color.TRANSPARENT;
        private int[] strokeGradientColors = null; // Gradient cho viền
        private int strokeGradientAngle = 0;
        /**
         * True only when the last stroke-gradient call passed two or more colors.
         */
        private boolean useStrokeGradient = false;
        private float strokeAlpha = 1.0f; // Độ trong suốt viền

        // Shadow - cho phép nhiều lớp shadow để mềm mại hơn
        private float shadowRadiusDp = 0f;
        private int shadowColor = Color.parseColor("#40000000");
        private float shadowDxDp = 0f;
        private float shadowDyDp = 0f;
        private int shadowLayerCount = 1; // Số lớp shadow
        private int shadowOuterColor = Color.parseColor("#10000000"); // Màu nhạt cho shadow ngoài (dùng cho multi-layer)
        private int shadowInnerColor = Color.parseColor("#40000000"); // Màu đậm cho shadow trong (dùng cho multi-layer)

        // Padding/Margin
        private float contentPaddingDp = 0f;

        // Padding handling mode
        private boolean useSymmetricShadowPadding = true;
        private boolean includeDrawablePadding = false;

        public enum GradientType {
                LINEAR, RADIAL, SWEEP
        }

        public PopupCardConfig() {
        }

        /**
         * Same as the constructor. Every setter returns this so calls can be chained before build.
         */
        public static PopupCardConfig create() {
                return new PopupCardConfig();
        }

        // ========== GRADIENT ==========

        public PopupCardConfig setGradientColors(int... colors) {
                // Stores the caller's array without copying, so later changes to it show through
                // the getters. Null or a single color leaves useGradient false, so the solid color
                // is drawn instead.
                this.gradientColors = colors;
                this.useGradient = colors != null && colors.length >= 2;
                return this;
        }

        /**
         * Đặt vị trí của từng màu trong gradient (0.0 - 1.0)
         */
        public PopupCardConfig setGradientPositions(float... positions) {
                // Not checked against the color count or the 0 to 1 range. The values are stored
                // as given.
                this.gradientPositions = positions;
                return this;
        }

        public PopupCardConfig setGradientAngle(int angleDegrees) {
                // The angle is stored as given and not reduced to 0 to 360.
                this.gradientAngle = angleDegrees;
                return this;
        }

        public PopupCardConfig setGradientType(GradientType type) {
                this.gradientType = type;
                return this;
        }

        public PopupCardConfig setSolidColor(int color) {
                this.solidColor = color;
                // Whichever of setSolidColor and setGradientColors is called last decides the
                // fill. The gradient colors are kept and come back only through another
                // setGradientColors call.
                this.useGradient = false;
                return this;
        }

        /**
         * Đặt độ trong suốt của background
         * @param alpha Giá trị từ 0.0 (hoàn toàn trong suốt) đến 1.0 (hoàn toàn đục)
         */
        public PopupCardConfig setBackgroundAlpha(float alpha) {
                // Out-of-range input is clamped rather than rejected. For example, 1.5 is stored
                // as 1.0 and -0.2 as 0.
                this.backgroundAlpha = Math.max(0f, Math.min(1f, alpha));
                return this;
        }

        // ========== CORNER RADIUS ==========

        public PopupCardConfig setCornerRadius(float radiusDp) {
                this.cornerRadiusDp = radiusDp;
                this.cornerRadiiDp = null;
                return this;
        }

        /**
         * Same as setCornerRadius. It also drops any per-corner radii.
         */
        public PopupCardConfig setCornerRadiusDp(float radiusDp) {
                this.cornerRadiusDp = radiusDp;
                this.cornerRadiiDp = null;
                return this;
        }

        /**
         * The eight values are x/y radius pairs in clockwise order from top-left. This per-corner
         * array overrides cornerRadiusDp until setCornerRadius or setCornerRadiusDp clears it.
         */
        public PopupCardConfig setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
                // Tạo mảng 8 giá trị cho các góc
                this.cornerRadiiDp = new float[] {
                                topLeft, topLeft,
                                topRight, topRight,
                                bottomRight, bottomRight,
                                bottomLeft, bottomLeft
                };
                return this;
        }

        /**
         * Same as setCornerRadii. Both take dp values.
         */
        public PopupCardConfig setCornerRadiiDp(float topLeft, float topRight, float bottomRight, float bottomLeft) {
                // Tạo mảng 8 giá trị cho các góc
                this.cornerRadiiDp = new float[] {
                                topLeft, topLeft,
                                topRight, topRight,
                                bottomRight, bottomRight,
                                bottomLeft, bottomLeft
                };
                return this;
        }

        // ========== STROKE ==========

        public PopupCardConfig setStroke(float widthDp, int color) {
                this.strokeWidthDp = widthDp;
                this.strokeColor = color;
                // Switching to a solid stroke keeps the stored gradient colors and angle, and
                // strokeAlpha is left unchanged.
                this.useStrokeGradient = false;
                return this;
        }

        /**
         * Đặt gradient cho viền của card
         * @param widthDp Độ rộng viền
         * @param colors Mảng màu cho gradient viền
         * @param angleDegrees Góc của gradient viền (0-360 độ)
         */
        public PopupCardConfig setStrokeGradient(float widthDp, int[] colors, int angleDegrees) {
                // This three-argument form keeps the current strokeAlpha. Use the four-argument
                // form or setStrokeAlpha to change it.
                this.strokeWidthDp = widthDp;
                this.strokeGradientColors = colors;
                this.strokeGradientAngle = angleDegrees;
                // With null or fewer than two colors, the stroke falls back to strokeColor, but
                // the width is still replaced.
                this.useStrokeGradient = colors != null && colors.length >= 2;
                return this;
        }

        /**
         * Same as setStrokeGradient. The width is in dp in both.
         */
        public PopupCardConfig setStrokeGradientDp(float widthDp, int[] colors, int angleDegrees) {
                this.strokeWidthDp = widthDp;
                this.strokeGradientColors = colors;
                this.strokeGradientAngle = angleDegrees;
                this.useStrokeGradient = colors != null && colors.length >= 2;
                return this;
        }

        /**
         * Đặt gradient cho viền với độ trong suốt tùy chỉnh
         * @param widthDp Độ rộng viền
         * @param colors Mảng màu cho gradient viền
         * @param angleDegrees Góc của gradient viền (0-360 độ)
         * @param alpha Độ trong suốt viền (0.0 - 1.0)
         */
        public PopupCardConfig setStrokeGradient(float widthDp, int[] colors, int angleDegrees, float alpha) {
                this.strokeWidthDp = widthDp;
                this.strokeGradientColors = colors;
                this.strokeGradientAngle = angleDegrees;
                this.useStrokeGradient = colors != null && colors.length >= 2;
                // Clamped the same way as backgroundAlpha, so 1.5 becomes 1.0 and -0.2 becomes 0.
                this.strokeAlpha = Math.max(0f, Math.min(1f, alpha));
                return this;
        }

        public PopupCardConfig setStrokeGradientDp(float widthDp, int[] colors, int angleDegrees, float alpha) {
                this.strokeWidthDp = widthDp;
                this.strokeGradientColors = colors;
                this.strokeGradientAngle = angleDegrees;
                this.useStrokeGradient = colors != null && colors.length >= 2;
                this.strokeAlpha = Math.max(0f, Math.min(1f, alpha));
                return this;
        }

        /**
         * Đặt độ trong suốt của viền
         * @param alpha Giá trị từ 0.0 (hoàn toàn trong suốt) đến 1.0 (hoàn toàn đục)
         */
        public PopupCardConfig setStrokeAlpha(float alpha) {
                this.strokeAlpha = Math.max(0f, Math.min(1f, alpha));
                return this;
        }

        /**
         * Same as setStroke.
         */
        public PopupCardConfig setStrokeDp(float widthDp, int color) {
                this.strokeWidthDp = widthDp;
                this.strokeColor = color;
                this.useStrokeGradient = false;
                return this;
        }

        // ========== SHADOW ==========

        public PopupCardConfig setShadow(float radiusDp, int color, float dxDp, float dyDp) {
                // Dx and dy may be negative. Only their magnitude affects the shadow padding.
                this.shadowRadiusDp = radiusDp;
                this.shadowColor = color;
                this.shadowDxDp = dxDp;
                this.shadowDyDp = dyDp;
                return this;
        }

        /**
         * Same as setShadow. All lengths are in dp.
         */
        public PopupCardConfig setShadowDp(float radiusDp, int color, float dxDp, float dyDp) {
                this.shadowRadiusDp = radiusDp;
                this.shadowColor = color;
                this.shadowDxDp = dxDp;
                this.shadowDyDp = dyDp;
                return this;
        }

        public PopupCardConfig setContentPadding(float paddingDp) {
                this.contentPaddingDp = paddingDp;
                return this;
        }

        /**
         * Same as setContentPadding.
         */
        public PopupCardConfig setContentPaddingDp(float paddingDp) {
                this.contentPaddingDp = paddingDp;
                return this;
        }

        public PopupCardConfig setUseSymmetricShadowPadding(boolean useSymmetric) {
                this.useSymmetricShadowPadding = useSymmetric;
                return this;
        }

        public PopupCardConfig setIncludeDrawablePadding(boolean include) {
                this.includeDrawablePadding = include;
                return this;
        }

        // ========== SMOOTH SHADOW ==========

        /**
         * Cấu hình shadow mềm mại với nhiều lớp
         * @param layerCount Số lớp shadow (tối thiểu 1)
         * @param outerColor Màu shadow ngoài (nhạt, rộng)
         * @param innerColor Màu shadow trong (đậm, tập trung)
         */
        public PopupCardConfig setSmoothShadow(int layerCount, int outerColor, int innerColor) {
                // A count of zero or below is stored as 1. Any count above 1 widens the padding
                // from getShadowPaddingPx.
                this.shadowLayerCount = Math.max(1, layerCount);
                this.shadowOuterColor = outerColor;
                this.shadowInnerColor = innerColor;
                return this;
        }

        // ========== GETTERS ==========

        public boolean isUseGradient() {
                return useGradient;
        }

        public int[] getGradientColors() {
                return gradientColors;
        }

        public float[] getGradientPositions() {
                return gradientPositions;
        }

        public int getGradientAngle() {
                return gradientAngle;
        }

        public GradientType getGradientType() {
                return gradientType;
        }

        public int getSolidColor() {
                return solidColor;
        }

        public float getBackgroundAlpha() {
                return backgroundAlpha;
        }

        public float getCornerRadiusDp() {
                return cornerRadiusDp;
        }

        public float getCornerRadiusPx(Context context) {
                return dpToPx(context, cornerRadiusDp);
        }

        public float[] getCornerRadiiArrayPx(Context context) {
                // Builds a new px array on each call, so callers may change it without affecting
                // this config.
                if (cornerRadiiDp != null) {
                        float[] radii = new float[8];
                        for (int i = 0; i < 8; i++) {
                                radii[i] = dpToPx(context, cornerRadiiDp[i]);
                        }
                        return radii;
                }
                // With no per-corner array, all four corners use the single radius. For example,
                // 12dp at density 3 gives eight values of 36px.
                float r = getCornerRadiusPx(context);
                return new float[] { r, r, r, r, r, r, r, r };
        }

        public float getStrokeWidthDp() {
                return strokeWidthDp;
        }

        public float getStrokeWidthPx(Context context) {
                return dpToPx(context, strokeWidthDp);
        }

        public int getStrokeColor() {
                return strokeColor;
        }

        public boolean isUseStrokeGradient() {
                return useStrokeGradient;
        }

        public int[] getStrokeGradientColors() {
                return strokeGradientColors;
        }

        public int getStrokeGradientAngle() {
                return strokeGradientAngle;
        }

        public float getStrokeAlpha() {
                return strokeAlpha;
        }

        public float getShadowRadiusDp() {
                return shadowRadiusDp;
        }

        public float getShadowRadiusPx(Context context) {
                return dpToPx(context, shadowRadiusDp);
        }

        public int getShadowColor() {
                return shadowColor;
        }

        public float getShadowDxDp() {
                return shadowDxDp;
        }

        public float getShadowDxPx(Context context) {
                return dpToPx(context, shadowDxDp);
        }

        public float getShadowDyDp() {
                return shadowDyDp;
        }

        public float getShadowDyPx(Context context) {
                return dpToPx(context, shadowDyDp);
        }

        public int getShadowLayerCount() {
                return shadowLayerCount;
        }

        public int getShadowOuterColor() {
                return shadowOuterColor;
        }

        public int getShadowInnerColor() {
                return shadowInnerColor;
        }

        public float getContentPaddingDp() {
                return contentPaddingDp;
        }

        public float getContentPaddingPx(Context context) {
                return dpToPx(context, contentPaddingDp);
        }

        public boolean isUseSymmetricShadowPadding() {
                return useSymmetricShadowPadding;
        }

        public boolean isIncludeDrawablePadding() {
                return includeDrawablePadding;
        }

        // ========== HELPER ==========

        /**
         * Tính toán padding cần thiết cho shadow để tránh clipping
         * @param context Context để convert dp sang px
         * @return Padding đồng đều cho tất cả các hướng
         */
        public float getShadowPaddingPx(Context context) {
                float blurPx = getShadowRadiusPx(context);
                // Multi-layer shadows reach 20% further than the blur radius. At density 2 with an
                // 8dp radius, blur is 16px and becomes 19.2px when there is more than one layer.
                float shadowExtent = shadowLayerCount > 1 ? blurPx * 1.2f : blurPx;
                // Offsets are taken as absolute values and the larger one is used, so the result
                // is one padding for every side. For example, dx 2dp and dy 4dp at density 2 give
                // 8px, and 8 + 19.2 = 27.2px.
                float dx = Math.abs(getShadowDxPx(context));
                float dy = Math.abs(getShadowDyPx(context));
                // Độ lệch lớn nhất cộng với độ lan của shadow
                return Math.max(dx, dy) + shadowExtent;
        }

        public float dpToPx(Context context, float dp) {
                // Scales by display density, so 1dp is 1px at density 1.0 and 3px at density 3.0.
                // The context must be non-null.
                return dp * context.getResources().getDisplayMetrics().density;
        }

        public Drawable build(Context context) {
                return PopupCardDrawable.from(context, this);
        }
}
