/*
 * A FrameLayout that paints a rounded rectangle filled with a repeating linear gradient behind its
 * children, with an optional border drawn over them. XML attributes and setters update the
 * settings; rebuildPaths and rebuildShader then turn them into paths and a shader sized to the
 * view. Because width and height are zero until layout, nothing is drawn or animated before
 * onSizeChanged. When animation runs, a Choreographer callback advances animationOffset each
 * frame, and onDraw slides the shader by that amount along the gradient direction.
 * updateAnimationState starts or stops that loop whenever the settings, attachment or visibility
 * change.
 */
package com.privetia.keyboardforphone13promax.myViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import android.widget.FrameLayout

import com.privetia.keyboardforphone13promax.R

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin

class CustomGradientCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These three default colors apply unless both XML colors are set or setGradientColors is
     * called.
     */
    private var gradientColors: IntArray = intArrayOf(0xFF6A11CB.toInt(), 0xFFEE0979.toInt(), 0xFF2575FC.toInt())
    /**
     * Used only when its size equals gradientColors.size; otherwise the stops are evenly spaced.
     */
    private var gradientPositions: FloatArray? = null
    private var gradientAngleDeg: Float = 45f
    /**
     * Two values per corner in the order top-left, top-right, bottom-right, bottom-left, which is
     * the layout addRoundRect takes.
     */
    private val cornerRadii = FloatArray(8)

    private var animationEnabled: Boolean = false
    private var animationSpeedPxPerSec: Float = 200f
    /**
     * Multiplies the gradient's extent across the view; 2 means one full colour cycle spans twice
     * the distance the view covers along the gradient direction.
     */
    private var patternScale: Float = 2f

    private var strokeWidthPx: Float = 0f
    private var strokeColor: Int = Color.TRANSPARENT

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val backgroundPath = Path()
    private val strokePath = Path()
    private val tmpRect = RectF()
    private val strokeRadii = FloatArray(8)

    private var gradientShader: LinearGradient? = null
    private val shaderMatrix = Matrix()

    /**
     * A unit vector for gradientAngleDeg; because the canvas y axis points down, 45 degrees gives
     * about (0.707, 0.707), pointing down and to the right.
     */
    private var dirX = 1f
    private var dirY = 0f
    private var animationOffset: Float = 0f
    /**
     * Stays zero until rebuildShader runs with a real size, and updateAnimationState will not
     * start the loop while it is zero.
     */
    private var patternLength: Float = 0f
    private var isAnimating: Boolean = false
    /**
     * Zero means there is no previous frame, so the first callback only records the time.
     */
    private var lastFrameTimeNanos: Long = 0L

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (!isAnimating) return
            if (lastFrameTimeNanos != 0L && patternLength > 0f) {
                // Example: a 16.7 ms frame at 200 px/s moves the pattern about 3.3 px; a 0.5 s
                // stall is capped at 0.1 s, so it jumps at most 20 px.
                val dt = ((frameTimeNanos - lastFrameTimeNanos) / 1_000_000_000f)
                    .coerceIn(0f, MAX_FRAME_DELTA_SEC)
                // The shader repeats every patternLength, so wrapping the offset leaves the image
                // unchanged and keeps the value small.
                animationOffset = (animationOffset + animationSpeedPxPerSec * dt) % patternLength
                invalidate()
            }
            lastFrameTimeNanos = frameTimeNanos
            // The callback reposts itself, so the loop ends only through the isAnimating check
            // above or through removeFrameCallback.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    init {
        // FrameLayout skips onDraw by default, and the gradient background is painted in onDraw.
        setWillNotDraw(false)
        attrs?.let { parseAttrs(it) }
        updateDirection()
    }

    private fun parseAttrs(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomGradientCardLayout)
        try {
            val start = a.getColor(R.styleable.CustomGradientCardLayout_cgcl_startColor, Int.MIN_VALUE)
            val end = a.getColor(R.styleable.CustomGradientCardLayout_cgcl_endColor, Int.MIN_VALUE)
            // hasValue tells whether a color is set. Both colors must be set to replace the default
            // three.
            if (a.hasValue(R.styleable.CustomGradientCardLayout_cgcl_startColor) &&
                a.hasValue(R.styleable.CustomGradientCardLayout_cgcl_endColor)
            ) gradientColors = intArrayOf(start, end)
            gradientAngleDeg = a.getFloat(R.styleable.CustomGradientCardLayout_cgcl_gradientAngle, gradientAngleDeg)

            val radius = a.getDimension(R.styleable.CustomGradientCardLayout_cgcl_cornerRadius, 0f)
            // During construction the width is still zero, so rebuildPaths leaves the paths empty
            // until onSizeChanged.
            setCornerRadii(
                a.getDimension(R.styleable.CustomGradientCardLayout_cgcl_cornerRadiusTopLeft, radius),
                a.getDimension(R.styleable.CustomGradientCardLayout_cgcl_cornerRadiusTopRight, radius),
                a.getDimension(R.styleable.CustomGradientCardLayout_cgcl_cornerRadiusBottomRight, radius),
                a.getDimension(R.styleable.CustomGradientCardLayout_cgcl_cornerRadiusBottomLeft, radius)
            )

            animationEnabled = a.getBoolean(R.styleable.CustomGradientCardLayout_cgcl_animate, animationEnabled)
            animationSpeedPxPerSec = a.getFloat(R.styleable.CustomGradientCardLayout_cgcl_animationSpeed, animationSpeedPxPerSec)
            // A non-positive scale from XML is ignored, and the previous value is kept.
            patternScale = a.getFloat(R.styleable.CustomGradientCardLayout_cgcl_patternScale, patternScale).takeIf { it > 0f } ?: patternScale

            strokeWidthPx = a.getDimension(R.styleable.CustomGradientCardLayout_cgcl_strokeWidth, strokeWidthPx)
            strokeColor = a.getColor(R.styleable.CustomGradientCardLayout_cgcl_strokeColor, strokeColor)
        } finally {
            a.recycle()
        }
    }

    private fun updateDirection() {
        val rad = Math.toRadians(gradientAngleDeg.toDouble())
        dirX = cos(rad).toFloat()
        dirY = sin(rad).toFloat()
    }

    /**
     * If positions were set earlier and the new count no longer matches, buildLoopPositions
     * silently falls back to even spacing.
     */
    fun setGradientColors(vararg colors: Int) {
        if (colors.size >= 2) {
            gradientColors = colors
            rebuildShader()
            invalidate()
        } else throw IllegalArgumentException("Need at least 2 colors")
    }

    fun setGradientPositions(positions: FloatArray?) {
        gradientPositions = positions
        rebuildShader()
        invalidate()
    }

    fun setGradientAngle(deg: Float) {
        gradientAngleDeg = deg
        updateDirection()
        rebuildShader()
        invalidate()
    }

    fun setCornerRadius(r: Float) = setCornerRadii(r, r, r, r)

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        cornerRadii[0] = topLeft; cornerRadii[1] = topLeft
        cornerRadii[2] = topRight; cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight; cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft; cornerRadii[7] = bottomLeft
        rebuildPaths()
        invalidate()
    }

    /**
     * Enabling alone is not enough: updateAnimationState also requires a nonzero speed, a measured
     * size, attachment and visibility.
     */
    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
        updateAnimationState()
    }

    fun setAnimationSpeed(pxPerSec: Float) {
        animationSpeedPxPerSec = pxPerSec
        updateAnimationState()
    }

    fun setPatternScale(scale: Float) {
        if (scale > 0f) {
            patternScale = scale
            rebuildShader()
            invalidate()
        } else throw IllegalArgumentException("Pattern scale must be > 0")
    }

    fun setStroke(width: Float, color: Int) {
        strokeWidthPx = width
        strokeColor = color
        rebuildPaths()
        invalidate()
    }

    /**
     * The paths and shader are rebuilt first, so patternLength is set before updateAnimationState
     * checks it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildPaths()
        rebuildShader()
        updateAnimationState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimationState()
    }

    /**
     * Removing the frame callback here stops the Choreographer from calling into a detached view.
     */
    override fun onDetachedFromWindow() {
        stopAnimating()
        super.onDetachedFromWindow()
    }

    /**
     * isShown also checks ancestors, so hiding a parent stops the animation too.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimationState()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateAnimationState()
    }

    override fun onDraw(canvas: Canvas) {
        val shader = gradientShader ?: return
        // The shader's local matrix is reset on every draw, so the translation always reflects the
        // current offset.
        shaderMatrix.setTranslate(dirX * animationOffset, dirY * animationOffset)
        shader.setLocalMatrix(shaderMatrix)
        backgroundPaint.shader = shader
        canvas.drawPath(backgroundPath, backgroundPaint)
    }

    /**
     * Overriding draw instead of onDraw paints the stroke after super.draw has drawn the children,
     * so the border sits on top of them.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (strokeWidthPx > 0f && Color.alpha(strokeColor) != 0 && !strokePath.isEmpty) {
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidthPx
            canvas.drawPath(strokePath, strokePaint)
        }
    }

    private fun rebuildPaths() {
        backgroundPath.reset()
        strokePath.reset()

        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return

        tmpRect.set(0f, 0f, w, h)
        backgroundPath.addRoundRect(tmpRect, cornerRadii, Path.Direction.CW)

        if (strokeWidthPx > 0f) {
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // bounds. The radii shrink by the same amount so the curves stay concentric: a width
            // of 4 with a radius of 12 gives an inset of 2 and a radius of 10.
            val inset = strokeWidthPx / 2f
            tmpRect.set(inset, inset, w - inset, h - inset)
            for (i in strokeRadii.indices) strokeRadii[i] = max(0f, cornerRadii[i] - inset)
            strokePath.addRoundRect(tmpRect, strokeRadii, Path.Direction.CW)
        }
    }

    private fun rebuildShader() {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return

        // The length of the view projected onto the gradient direction: at 45 degrees with w 200
        // and h 100, this is 0.707·200 + 0.707·100 ≈ 212.
        val extentAlongX = abs(dirX * w) + abs(dirY * h)
        // With patternScale 2 this gives about 424 px; the floor of 1 keeps the gradient from
        // collapsing to zero length.
        patternLength = (extentAlongX * patternScale).coerceAtLeast(1f)
        // Keeps the offset within the new period after a resize.
        animationOffset %= patternLength

        // Appending the first colour closes the loop so the repeated tile wraps without a seam:
        // [A, B, C] becomes [A, B, C, A].
        val loopColors = IntArray(gradientColors.size + 1).also {
            gradientColors.copyInto(it)
            it[gradientColors.size] = gradientColors[0]
        }

        val loopPositions = buildLoopPositions(loopColors.size)

        val cx = w / 2f
        val cy = h / 2f
        // The start point sits half an extent before the centre, and the end lies one full
        // patternLength along the direction, so with a scale above 1 only part of the cycle is
        // visible at a time.
        val startX = cx - (dirX * extentAlongX) / 2f
        val startY = cy - (dirY * extentAlongX) / 2f
        val endX = startX + dirX * patternLength
        val endY = startY + dirY * patternLength

        // Each of the n segments gets 16 sub-stops, plus one closing stop: 3 colours give 49
        // stops.
        val finalColors = IntArray(gradientColors.size * SUB_STOPS_PER_SEGMENT + 1)
        val finalPositions = FloatArray(finalColors.size)
        buildSmoothStops(loopColors, loopPositions, finalColors, finalPositions)

        gradientShader = LinearGradient(
            startX, startY, endX, endY,
            finalColors, finalPositions,
            Shader.TileMode.REPEAT
        )
    }

    /**
     * totalStops is the colour count plus one. Custom positions [0, 0.5, 1] for three colours
     * become [0, 0.333, 0.667, 1]; without them, the stops are spaced evenly at i/(totalStops-1).
     */
    private fun buildLoopPositions(totalStops: Int): FloatArray {
        val srcPos = gradientPositions
        val srcCount = gradientColors.size
        if (srcPos != null && srcPos.size == srcCount) {
            val pos = FloatArray(totalStops)
            // scale original positions from [0..1] to cover only (srcCount-1)/srcCount portion
            val scale = (srcCount - 1).toFloat() / srcCount.toFloat()
            for (i in 0 until srcCount) pos[i] = srcPos[i] * scale
            // closing stop at 1.0
            pos[totalStops - 1] = 1f
            return pos
        }
        return FloatArray(totalStops) { i -> i.toFloat() / (totalStops - 1) }
    }

    private fun buildSmoothStops(
        colors: IntArray,
        positions: FloatArray,
        outColors: IntArray,
        outPositions: FloatArray
    ) {
        var idx = 0
        for (seg in 0 until colors.size - 1) {
            val startPos = positions[seg]
            val endPos = positions[seg + 1]
            val c0 = colors[seg]
            val c1 = colors[seg + 1]

            for (i in 0 until SUB_STOPS_PER_SEGMENT) {
                val t = i / SUB_STOPS_PER_SEGMENT.toFloat()
                // Cosine easing maps t 0 to 0, 0.25 to about 0.146 and 0.5 to 0.5. Colours
                // therefore linger near each original stop while positions advance linearly, which
                // softens the joins between segments.
                val smooth = (1f - cos(PI.toFloat() * t)) / 2f
                outColors[idx] = lerpColor(c0, c1, smooth)
                outPositions[idx] = (endPos - startPos) * t + startPos
                idx++
            }
        }
        // The closing stop is the loop's copy of the first colour, placed at 1.
        outColors[idx] = colors.last()
        outPositions[idx] = 1f
    }

    private fun lerpColor(c1: Int, c2: Int, t: Float): Int {
        // Each ARGB channel is interpolated separately as an integer value, then rounded and
        // clamped to 0..255.
        fun channel(f: Int, g: Int) = f + (g - f) * t
        val a = channel(Color.alpha(c1), Color.alpha(c2)).roundToInt().coerceIn(0, 255)
        val r = channel(Color.red(c1), Color.red(c2)).roundToInt().coerceIn(0, 255)
        val gr = channel(Color.green(c1), Color.green(c2)).roundToInt().coerceIn(0, 255)
        val b = channel(Color.blue(c1), Color.blue(c2)).roundToInt().coerceIn(0, 255)
        return Color.argb(a, r, gr, b)
    }

    private fun startAnimating() {
        if (isAnimating) return
        isAnimating = true
        lastFrameTimeNanos = 0L
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun stopAnimating() {
        if (!isAnimating) return
        isAnimating = false
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    private fun updateAnimationState() {
        // Every lifecycle hook and animation setter funnels through this one check, so each of
        // these conditions can stop the loop on its own.
        val shouldRun = animationEnabled &&
                animationSpeedPxPerSec != 0f &&
                patternLength > 0f &&
                isAttachedToWindow &&
                windowVisibility == View.VISIBLE &&
                isShown
        if (shouldRun) startAnimating() else stopAnimating()
    }

    private companion object {
        const val SUB_STOPS_PER_SEGMENT = 16
        /**
         * Caps the time step of a single frame.
         */
        const val MAX_FRAME_DELTA_SEC = 0.1f // 100ms
    }
}
