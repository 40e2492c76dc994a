package com.privetia.keyboardforphone13promax.utlis

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import eightbitlab.com.blurview.BlurView

/**
 * Stateless helpers for measuring how light a drawable or colour is, darkening drawables, toggling
 * system bars and configuring a blur view.
 */
object CommonUtils {

    /**
     * UNKNOWN is only returned for a null drawable or a thrown exception. It never comes from a
     * measured brightness.
     */
    enum class DrawableBrightness {
        LIGHT, DARK, UNKNOWN
    }

    /**
     * Average luminance is on a 0..1 scale, and a value at or above this counts as LIGHT.
     */
    private const val DEFAULT_THRESHOLD = 0.35f
    private const val DEFAULT_SAMPLE_SIZE = 100  // Sample size for bitmap analysis

    /**
     * Validate a Drawable using luminance.
     */
    fun analyzeDrawable(
        drawable: Drawable?,
        threshold: Float = DEFAULT_THRESHOLD,
        sampleSize: Int = DEFAULT_SAMPLE_SIZE
    ): DrawableBrightness {
        // A null drawable gives UNKNOWN without rendering. Any exception while rendering or
        // sampling also maps to UNKNOWN in the catch below.
        if (drawable == null) return DrawableBrightness.UNKNOWN

        return try {
            val bitmap = drawableToBitmap(drawable, sampleSize)
            val brightness = calculateBitmapBrightness(bitmap)
            // The bitmap exists only for this measurement and is never returned, so it is recycled
            // before the result is built.
            bitmap.recycle()  // Free memory

            when {
                // Equality counts as LIGHT. With threshold 0.35, an average of exactly 0.35
                // returns LIGHT.
                brightness >= threshold -> DrawableBrightness.LIGHT
                else -> DrawableBrightness.DARK
            }
        } catch (e: Exception) {
            DrawableBrightness.UNKNOWN
        }
    }

    /**
     * Analyze a specific region of a drawable
     */
    fun analyzeDrawableRegion(
        drawable: Drawable?,
        leftPercent: Float = 0f,
        topPercent: Float = 0f,
        rightPercent: Float = 1f,
        bottomPercent: Float = 1f,
        threshold: Float = DEFAULT_THRESHOLD
    ): DrawableBrightness {
        if (drawable == null) return DrawableBrightness.UNKNOWN

        return try {
            // This size is fixed at 100 and does not follow DEFAULT_SAMPLE_SIZE, so changing that
            // constant leaves this method unchanged.
            val bitmap = drawableToBitmap(drawable, 100) // At most 100 pixels per side

            // Calculate region coordinates
            val left = (bitmap.width * leftPercent).toInt()
            val top = (bitmap.height * topPercent).toInt()
            val right = (bitmap.width * rightPercent).toInt()
            // Percentages are fractions of 0..1, so 0.5 on a 100-row bitmap gives row 50. The size
            // coercions below keep at least one pixel. When left reaches the width, their range is
            // empty, coerceIn throws, and the catch returns UNKNOWN.
            val bottom = (bitmap.height * bottomPercent).toInt()

            // Create region bitmap
            val regionBitmap = Bitmap.createBitmap(
                bitmap,
                left.coerceIn(0, bitmap.width - 1),
                top.coerceIn(0, bitmap.height - 1),
                (right - left).coerceIn(1, bitmap.width - left),
                (bottom - top).coerceIn(1, bitmap.height - top)
            )

            val brightness = calculateBitmapBrightness(regionBitmap)

            // Cleanup
            bitmap.recycle()
            regionBitmap.recycle()

            when {
                brightness >= threshold -> DrawableBrightness.LIGHT
                else -> DrawableBrightness.DARK
            }
        } catch (e: Exception) {
            DrawableBrightness.UNKNOWN
        }
    }

    /**
     * Convert any Drawable to a Bitmap
     */
    private fun drawableToBitmap(drawable: Drawable, maxSize: Int): Bitmap {
        // Original intrinsic dimensions (fall back to maxSize if unspecified)
        val intrinsicWidth = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else maxSize
        // Drawables with no intrinsic size report a non-positive value and are rendered at maxSize
        // on that side.
        val intrinsicHeight = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else maxSize

        // Compute scale factor to fit within maxSize keeping aspect ratio
        val scale = if (intrinsicWidth > maxSize || intrinsicHeight > maxSize) {
            // The longest side is fitted to maxSize while keeping the aspect ratio. A 400x200
            // drawable with maxSize 100 gives scale 0.25 and a 100x50 bitmap. Smaller drawables
            // are never scaled up.
            maxSize.toFloat() / maxOf(intrinsicWidth, intrinsicHeight)
        } else {
            1f
        }

        // A thin 1000x5 drawable scales to 100x0.5. The height truncates to 0, and this raises it
        // to 1 so createBitmap gets a positive size.
        val targetWidth = (intrinsicWidth * scale).toInt().coerceAtLeast(1)
        val targetHeight = (intrinsicHeight * scale).toInt().coerceAtLeast(1)

        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Transparent areas of the drawable end up as opaque white here, so they read as light in
        // calculateBitmapBrightness.
        canvas.drawColor(Color.WHITE)

        // Draw scaled down to fit bitmap
        val originalBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, targetWidth, targetHeight)
        // The caller's drawable gets its original bounds back after drawing.
        drawable.draw(canvas)
        drawable.bounds = originalBounds

        return bitmap
    }

    // Define scanning regions
    enum class ScanRegion {
        FULL, TOP, BOTTOM, LEFT, RIGHT, CENTER
    }

    /**
     * Returns false when no bitmap can be made, the region is empty, or every pixel is mostly
     * transparent. So false means "not shown to be dark". Coverage is a share of the 100x100
     * bitmap: TOP at 25.0 scans the top 25 rows.
     */
    fun Drawable.isDark(
        region: ScanRegion = ScanRegion.FULL,
        coveragePercent: Double = 100.0,  // Default to full region
        darkThreshold: Double = 0.5
    ): Boolean {
        // Convert drawable to an efficient low-res bitmap
        val bitmap = toLowResBitmap() ?: return false

        val width = bitmap.width
        val height = bitmap.height

        // Clamp coverage between 0 and 1
        val coverage = (coveragePercent / 100.0).coerceIn(0.0, 1.0)

        // Calculate bounds of scanning region
        val left: Int
        val top: Int
        val right: Int
        val bottom: Int

        when (region) {
            ScanRegion.TOP -> {
                left = 0
                top = 0
                right = width
                bottom = (height * coverage).toInt()
            }
            ScanRegion.BOTTOM -> {
                left = 0
                top = (height - height * coverage).toInt()
                right = width
                bottom = height
            }
            ScanRegion.LEFT -> {
                left = 0
                top = 0
                right = (width * coverage).toInt()
                bottom = height
            }
            ScanRegion.RIGHT -> {
                left = (width - width * coverage).toInt()
                top = 0
                right = width
                bottom = height
            }
            ScanRegion.CENTER -> {
                // CENTER applies coverage on both axes. At 50% the margins are 25, so rows and
                // columns 25..75 are scanned.
                val marginX = width * (1 - coverage) / 2
                val marginY = height * (1 - coverage) / 2
                left = marginX.toInt()
                top = marginY.toInt()
                right = (width - marginX).toInt()
                bottom = (height - marginY).toInt()
            }
            ScanRegion.FULL -> {
                left = 0
                top = 0
                right = width
                bottom = height
            }
        }

        // Clamp bounds to bitmap size
        val clampLeft = left.coerceIn(0, width)
        val clampTop = top.coerceIn(0, height)
        // Right and bottom are kept no smaller than left and top, so the region can shrink to zero
        // but never goes negative.
        val clampRight = right.coerceIn(clampLeft, width)
        val clampBottom = bottom.coerceIn(clampTop, height)

        val regionWidth = clampRight - clampLeft
        val regionHeight = clampBottom - clampTop

        // A coverage of 0 gives a zero-width or zero-height region and lands here.
        if (regionWidth <= 0 || regionHeight <= 0) return false // No valid region to scan

        val pixelsCount = regionWidth * regionHeight
        val pixels = IntArray(pixelsCount)
        // The stride equals regionWidth, so rows are packed back to back in pixels.
        bitmap.getPixels(pixels, 0, regionWidth, clampLeft, clampTop, regionWidth, regionHeight)

        var totalLuminance = 0.0
        var counted = 0

        // Analyze pixels (skip mostly transparent ones)
        for (pixel in pixels) {
            // Alpha below 50 of 255 is ignored. Pixels that are counted are not weighted by alpha,
            // unlike calculateBitmapBrightness.
            if (Color.alpha(pixel) < 50) continue // Skip mostly transparent pixels

            totalLuminance += ColorUtils.calculateLuminance(pixel)
            counted++
        }

        if (counted == 0) return false // No valid pixels considered

        val avgLuminance = totalLuminance / counted

        // The comparison is strict: an average equal to darkThreshold is not dark.
        return avgLuminance < darkThreshold
    }

    // Convert any Drawable to a small Bitmap for fast processing
    private fun Drawable.toLowResBitmap(): Bitmap? {
        // The result is always 100x100. A BitmapDrawable's bitmap is stretched to that size
        // whatever its aspect ratio, and other drawables are drawn to fill it. Any exception
        // becomes null, which isDark treats as not dark.
        return try {
            if (this is BitmapDrawable) {
                Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            } else {
                val width = if (intrinsicWidth > 0) intrinsicWidth else 100
                val height = if (intrinsicHeight > 0) intrinsicHeight else 100
                val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                setBounds(0, 0, canvas.width, canvas.height)
                draw(canvas)
                bitmap
            }
        } catch (e: Exception) {
            null // Fail gracefully instead of crashing
        }
    }

    /**
     * Check whether a colour is dark
     */

    fun isDarkColor(color: Int, threshold: Float): Boolean {
        // Using luminance formula for perceived brightness
        val thresh: Float = clamp(threshold)

        // The threshold is clamped to 0..1 and alpha is ignored. Pure red gives 0.299, which is
        // dark at 0.35. These weights differ from calculateBitmapBrightness, so the two can
        // disagree near a threshold.
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255
        return luminance < thresh
    }


    /**
     * =========================================================
     * Private Helpers
     * =========================================================
     */
    private fun calculateBitmapBrightness(bitmap: Bitmap): Float {
        // The step aims at about 50 samples per axis: a 100-pixel side gives step 2. Each sample
        // is weighted by alpha, so half-transparent white contributes about 0.5.
        var brightnessSum = 0.0
        var samplePixels = 0

        val width = bitmap.width
        val height = bitmap.height

        // Sample every nth pixel to save processing time
        val xStep = maxOf(1, width / 50)
        val yStep = maxOf(1, height / 50)

        for (x in 0 until width step xStep) {
            for (y in 0 until height step yStep) {
                val pixel = bitmap.getPixel(x, y)

                val alpha = Color.alpha(pixel)

                // Skip fully transparent pixels
                if (alpha == 0) continue

                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)

                // Calculate perceived luminance using standard weights, normalized to 0.0-1.0
                val luminance = (0.2126 * red + 0.7152 * green + 0.0722 * blue) / 255.0

                // Adjust for alpha channel
                val effectiveLuminance = alpha / 255.0 * luminance

                brightnessSum += effectiveLuminance
                samplePixels++
            }
        }

        return if (samplePixels > 0) {
            (brightnessSum / samplePixels).toFloat()
        } else {
            // 0.5 is above DEFAULT_THRESHOLD, so an all-transparent sample is classed LIGHT by
            // default.
            0.5f // Default to medium brightness if all pixels are transparent
        }
    }

    private fun clamp(value: Float): Float {
        return maxOf(0f, minOf(1f, value))
    }

    /**
     * transparencyLevel is an opacity percent: 50 gives alpha 127 (integer division) and 100 gives
     * 255. It is not clamped, and only the low 8 bits of the alpha survive the shift.
     */
    fun getTransparentColor(color: Int, transparencyLevel: Int): Int {
        val alpha = (transparencyLevel * 255) / 100 // Map 0-100 to 0-255
        return (alpha shl 24) or (color and 0x00FFFFFF)
    }

    /**
     * progress is the amount of darkening. 128 multiplies RGB by about 0.5, 255 gives black, and
     * alpha is kept. 0 returns the same instance with no filter.
     */
    fun getDarkenedDrawableFromProgress(
        drawable: Drawable?,
        progress: Int  // value from 0-255
    ): Drawable? {
        if (drawable == null) return null

        // If no darkening needed, return the original
        val clampedValue = progress.coerceIn(0, 255)
        if (clampedValue == 0) {
            return drawable
        }

        // Calculate darkening factor (inverse of transparency)
        val darkenFactor = 1.0f - (clampedValue / 255f)

        // Apply ColorFilter for darkening
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                darkenFactor, 0f, 0f, 0f, 0f,  // Red
                0f, darkenFactor, 0f, 0f, 0f,  // Green
                0f, 0f, darkenFactor, 0f, 0f,  // Blue
                0f, 0f, 0f, 1f, 0f             // Alpha
            )
        )
        val colorFilter = ColorMatrixColorFilter(colorMatrix)

        return try {
            // Create mutable copy before applying filter
            val mutableDrawable: Drawable = drawable.mutate()
            mutableDrawable.colorFilter = colorFilter
            mutableDrawable
        } catch (e: Exception) {
            // Fall back to the original drawable
            return drawable
        }
    }

    /**
     * Set Status & Nav Bar Visibility
     *
     * Toggle and Control Visibility for Status Bar & Navigation Bar Programmatically
     */
    enum class SystemBarType {
        STATUS_BAR,
        NAVIGATION_BAR,
        BOTH
    }

    /**
     * The controller is chosen by SDK level. Exceptions are swallowed, so on failure the bars stay
     * as they were.
     */
    fun setSystemBarsVisibility(
        window: Window,
        show: Boolean,
        barType: SystemBarType = SystemBarType.BOTH
    ) {
        try {
            val decorView: View = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)

            // Inset type masks of the affected bars
            val insetsTypes = when (barType) {
                SystemBarType.STATUS_BAR     -> 1
                SystemBarType.NAVIGATION_BAR -> 2
                SystemBarType.BOTH           -> 519
            }

            // The two branches apply their steps in mirrored order. Only showing asks for insets
            // to be re-applied.
            if (show) {
                controller.systemBarsBehavior = 1
                controller.show(insetsTypes)
                WindowCompat.setDecorFitsSystemWindows(window, true)
                // Tell the system to re-apply insets
                window.decorView.requestApplyInsets()
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                controller.systemBarsBehavior = 2
                controller.hide(insetsTypes)
            }
        } catch (e: Exception) {
            // Ignore failures
        }
    }


    /**
     * Does nothing if any argument is null. The blur frame uses the window's decor background.
     */
    fun setUpBlurView(blurView: BlurView?, rootViewGroup: ViewGroup?, window: Window?, blurRadius: Float = 8f){
        if (rootViewGroup == null || blurView == null || window == null) return

        blurView.setupWith(rootViewGroup).apply {
            setFrameClearDrawable(window.decorView.background)
            setBlurRadius(blurRadius)
        }
    }

}
