/*
 * A horizontal slider view that maps a float value within valueRange onto a padded track and draws
 * a pill-shaped thumb whose look blends from a solid white surface into a scaled copy of the track
 * as press progress rises. Touch handling uses the touch slop to choose between a horizontal drag
 * and a vertical scroll, then feeds moves to a ViewDampedDragAnimation whose callback turns pixel
 * deltas into value changes. That animation's progress, press progress, scales and velocity drive
 * the drawing. In stepper mode, a finished drag or a tap moves the value to the nearest of
 * stepCount evenly spaced stops before a commit is reported. _value is the shared state written by
 * the setters, the touch code, the drag callback and the snap animator, and the track is also
 * drawn into an offscreen bitmap that the thumb backdrop samples.
 */
package com.privetia.keyboardforphone13promax.myViews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import com.privetia.keyboardforphone13promax.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class LiquidSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fires at the end of an interaction: when a drag ends in continuous mode, or after a step
     * snap settles in stepper mode.
     */
    var onValueCommitListener: ((Float) -> Unit)? = null
    /**
     * Size of one _1sdp unit in pixels; the pixel sizes below are multiples of it.
     */
    private val scale = context.resources.getDimension(R.dimen._1sdp)
    /**
     * Minimum finger travel before a move counts as horizontal or vertical in onTouchEvent.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    /**
     * Track background colours read from XML; null makes updateThemeColors fall back to its grey
     * default.
     */
    private var lightTrackColor: Int? = null

    private var darkTrackColor: Int? = null

    /**
     * Setting it recolours the fill and active step dots and resets lastDrawnProgress to NaN, so
     * the offscreen track bitmap is redrawn in the new colour on the next frame.
     */
    var progressColor: Int = 0xFF0088FF.toInt()
        set(value) {
            field = value
            trackFillPaint.color = value
            stepDotActivePaint.color = value
            lastDrawnProgress = Float.NaN
            invalidate()
        }

    var isStepper: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var stepCount: Int = 5
        set(value) {
            // Kept at 2 or more because stepValue and stepProgress divide by stepCount - 1; for
            // example 5 gives stops at progress 0, 0.25, 0.5, 0.75 and 1.
            field = if (value < 2) 2 else value
            invalidate()
        }

    /**
     * Read when each snap starts, so a change affects only the next snap.
     */
    var snapAnimationDurationMs: Long = 350L

    var showStepIndicators: Boolean = true
        set(value) {
            field = value
            invalidate()
        }


    /**
     * Zero or less makes drawStepIndicators use 0.7 times the track height instead.
     */
    var stepIndicatorRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }




    var onValueChangeListener: ((Float) -> Unit)? = null

    var onDragStartListener: (() -> Unit)? = null

    /**
     * Receives the snapped value and its step index after a step snap finishes.
     */
    var onStepSnapListener: ((Float, Int) -> Unit)? = null

    var valueRange: ClosedFloatingPointRange<Float> = 0f..1f
        set(newRange) {
            // Rejects an inverted range, then clamps the current value into the new one without
            // firing onValueChangeListener, and passes both to the drag animation if it exists
            // yet. For example, going from 0..1 to 0..0.5 with value 0.8 leaves the value at 0.5.
            val end = newRange.endInclusive
            require(end >= newRange.start) { "valueRange endInclusive must be >= start" }
            field = newRange
            _value = _value.coerceIn(newRange.start, end)
            if (::dragAnimation.isInitialized) {
                dragAnimation.setValueRange(newRange)
                dragAnimation.updateValue(_value)
            }
            invalidate()
        }

    private var _value: Float = 0f

    var value: Float
        get() = _value
        set(newValue) {
            // Does nothing if the clamped value is unchanged; otherwise marks the change as not
            // from the user and notifies onValueChangeListener.
            val clamped = newValue.coerceIn(valueRange.start, valueRange.endInclusive)
            if (_value == clamped) return
            _value = clamped
            if (::dragAnimation.isInitialized) dragAnimation.updateValue(clamped)
            fromUser = false
            onValueChangeListener?.invoke(clamped)
            invalidate()
        }

    /**
     * Same clamping and animation sync as the value setter, but it leaves fromUser alone and does
     * not reach onValueChangeListener.
     */
    fun setValueSilently(newValue: Float) {
        val clamped = newValue.coerceIn(valueRange.start, valueRange.endInclusive)
        if (_value == clamped) return
        _value = clamped
        if (::dragAnimation.isInitialized) dragAnimation.updateValue(clamped)
        invalidate()
    }

    /**
     * True after the latest change came from touch (drag move, drag end or step tap); the public
     * value setter and detaching reset it to false.
     */
    var fromUser: Boolean = false
        private set

    var visibilityThreshold: Float = 0.001f
        set(value) {
            // Floored at 0.0001 and passed to a new ViewDampedDragAnimation, so changing it
            // rebuilds the animation and cancels any running one.
            field = if (value < 0.0001f) 0.0001f else value
            recreateDragAnimation()
        }

    var thumbWidth: Float
        get() = thumbBaseWidth
        set(value) {
            // Floored at 2 px. Side padding depends on thumb width and measured height on thumb
            // height, so padding is rechecked and layout requested.
            thumbBaseWidth = if (value < 2f) 2f else value
            ensureThumbPadding()
            requestLayout()
            invalidate()
        }

    var thumbHeight: Float
        get() = thumbBaseHeight
        set(value) {
            thumbBaseHeight = if (value < 2f) 2f else value
            ensureThumbPadding()
            requestLayout()
            invalidate()
        }

    /**
     * Track thickness in pixels; drawTrack centres it vertically and rounds its ends with half
     * this height.
     */
    private val trackHeightPx = 5f * scale

    private var thumbBaseWidth = 12f * scale
    private var thumbBaseHeight = 24f * scale

    /**
     * isTouchOnThumb widens the hit box to at least this size in each direction.
     */
    private val thumbTouchTargetSize = 48f * scale

    private val shadowRadiusPx = 4f * scale
    private val highlightStrokePx = max(1f * scale, 1f)
    private val innerShadowMaxRadiusPx = shadowRadiusPx
    /**
     * Extra enlargement allowed for a pressed thumb, used by measuring, padding and the drag
     * animation.
     */
    private val pressedScaleFactor = 1.4f

    /**
     * Built once because its radius is fixed; the inner shadow filter depends on press progress
     * and is cached in cachedInnerFilter, keyed by lastInnerRadius.
     */
    private val shadowFilter = BlurMaskFilter(innerShadowMaxRadiusPx, BlurMaskFilter.Blur.NORMAL)

    private var cachedInnerFilter: BlurMaskFilter? = null
    private var lastInnerRadius = -1f

    private val trackBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val trackFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = progressColor
    }

    private val thumbSurfacePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }

    private val backdropPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Bitmap filtering smooths the scaled track copy drawn inside the thumb.
        isFilterBitmap = true
    }

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = highlightStrokePx
    }

    private val innerShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
    }

    private val stepDotInactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(100, 120, 120, 120)
    }

    private val stepDotActivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = progressColor
    }

    private val stepDotInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    /**
     * Rectangles and path reused on every frame. tempRect is shared by the highlight, inner shadow
     * and shadow passes, and each pass sets it before use.
     */
    private val trackRect = RectF()
    private val fillRect = RectF()
    private val thumbRect = RectF()
    private val tempRect = RectF()
    private val touchRect = RectF()
    private val clipPath = Path()

    /**
     * Offscreen copy of the track at view size, kept in step with the drawn progress and sampled
     * by drawThumbBackdrop; setting lastDrawnProgress to NaN forces a redraw.
     */
    private var trackBitmap: Bitmap? = null
    private var trackBitmapCanvas: Canvas? = null
    private var lastDrawnProgress = Float.NaN

    /**
     * isDraggingSlider turns true once a move passes the slop horizontally; downX and downY hold
     * the ACTION_DOWN position that the slop is measured from.
     */
    private var didDrag = false
    private var isDraggingSlider = false
    private var downX = 0f
    private var downY = 0f

    /**
     * Created by recreateDragAnimation from init; the isInitialized checks cover calls made before
     * init reaches it.
     */
    private lateinit var dragAnimation: ViewDampedDragAnimation

    /**
     * The running stepper snap. While isSnapping is true, the drag callback ignores movement, so
     * the two do not both write _value.
     */
    private var snapAnimator: ValueAnimator? = null
    private var isSnapping = false

    init {
        // Makes onDraw run even when the view has no background.
        setWillNotDraw(false)

        // Software layer so the BlurMaskFilter shadows on the thumb are rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null)


        // Order matters: attributes first so colours and thumb size are known, then theme colours,
        // then the drag animation with the final value, then padding from the final thumb width.
        attrs?.let { readAttributes(it) }

        updateThemeColors()

        recreateDragAnimation()

        ensureThumbPadding()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-reads night mode, so the track colour follows the theme in effect when the view is
        // attached.
        applyTheme()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both animations, frees the bitmap and clears all four listeners; listeners must be
        // set again after re-attaching, and onDraw rebuilds the bitmap when needed.
        snapAnimator?.cancel()
        snapAnimator = null
        isSnapping = false
        if (::dragAnimation.isInitialized) {
            dragAnimation.cancel()
        }
        trackBitmap?.recycle()
        trackBitmap = null
        trackBitmapCanvas = null
        cachedInnerFilter = null
        onValueChangeListener = null
        onValueCommitListener = null
        onDragStartListener = null
        onStepSnapListener = null
        fromUser = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ensureThumbPadding()

        // Leaves room for the thumb at press scale plus 10% and for two shadow radii above and
        // below; with a 1 px unit, 24 * 1.4 * 1.1 + 4 * 4 = 52.96, rounded to 53.
        val desiredHeight =
            (thumbBaseHeight * pressedScaleFactor * 1.1f + shadowRadiusPx * 4f).roundToInt()

        // Asks for 240 units of track plus padding; resolveSize lets the parent's constraints
        // override both sizes.
        val minWidthPx = (240f * scale).roundToInt()

        val desiredWidth = (minWidthPx + paddingLeft + paddingRight)

        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the offscreen track at the new size and sends _value to the drag animation
        // again.
        ensureTrackBitmap(w, h)
        if (::dragAnimation.isInitialized) {
            dragAnimation.updateValue(_value)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Refreshed before drawing so the backdrop pass later samples the current progress. Layers
        // go track, step dots, then the thumb from shadow up to inner shadow, each covering the
        // ones before it.
        ensureTrackBitmap(width, height)

        val progress = dragAnimation.getProgress()

        redrawTrackBitmapIfNeeded(progress)
        drawTrack(canvas, progress)

        if (isStepper && showStepIndicators) {
            drawStepIndicators(canvas, progress)
        }

        // Recomputes thumbRect for this frame and returns the corner radius that makes the thumb a
        // pill.
        val radius = updateThumbRect()

        drawThumbShadow(canvas, radius)
        drawThumbBackdrop(canvas, radius)
        drawThumbSurface(canvas, radius)
        drawThumbHighlight(canvas, radius)
        drawThumbInnerShadow(canvas, radius)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout there is no track to map touches onto.
        if (width == 0 || height == 0) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any step snap in progress; returning true claims the gesture
                // so MOVE and UP events arrive.
                snapAnimator?.cancel()
                isSnapping = false
                downX = event.x
                downY = event.y
                didDrag = false
                isDraggingSlider = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY

                if (!isDraggingSlider) {
                    // Direction is decided on the first move beyond the slop; until one is chosen,
                    // moves fall through to super.
                    val isHorizontal = abs(dx) > touchSlop && abs(dx) > abs(dy)
                    val isVertical = abs(dy) > touchSlop && abs(dy) > abs(dx)

                    // Vertical gestures are left to the parent (e.g. a scrolling container)
                    if (isVertical) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    }

                    if (isHorizontal) {
                        isDraggingSlider = true
                        parent?.requestDisallowInterceptTouchEvent(true)

                        // Uses the down position, not the current one, to decide whether the drag
                        // grabbed the thumb.
                        val startedOnThumb = isTouchOnThumb(downX, downY)

                        dragAnimation.onTouchStart(event)

                        // A drag starting off the thumb first jumps the value to the finger
                        if (!startedOnThumb) {
                            // Uses the current finger x, so the value lands under the finger at
                            // the point where the drag was recognised.
                            val newValue = xToValue(event.x)
                            if (_value != newValue) {
                                _value = newValue
                                onValueChangeListener?.invoke(newValue)
                            }
                            dragAnimation.updateValue(newValue)
                        }

                        onDragStartListener?.invoke()
                    }
                }

                // Every later move goes to the drag animation, whose callback turns it into value
                // changes.
                if (isDraggingSlider) {
                    didDrag = true
                    dragAnimation.onTouchMove(event)
                    fromUser = true
                    return true
                }

                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Hands interception back to the parent for the next gesture.
                parent?.requestDisallowInterceptTouchEvent(false)

                if (isDraggingSlider) {
                    dragAnimation.onTouchEnd()
                    fromUser = true

                    if (isStepper) {
                        // Posted to run after this event has been handled; the snap reports the
                        // commit when it finishes.
                        post { snapToNearestStep() }
                    }
                    else {
                        this.onValueCommitListener?.invoke(_value)
                    }
                }
                else if (isStepper && event.actionMasked == MotionEvent.ACTION_UP) {
                    // A tap without a drag in stepper mode jumps to the stop nearest the finger;
                    // with stepCount 5 on 0..1, a tap at progress 0.6 gives index round(2.4) = 2
                    // and value 0.5.
                    val tappedValue = xToValue(event.x)
                    val stepIndex = nearestStepIndex(tappedValue)
                    val targetValue = stepValue(stepIndex)

                    if (abs(targetValue - _value) > 0.0001f) {
                        _value = targetValue

                        dragAnimation.updateValue(targetValue)
                        fromUser = true

                        onValueChangeListener?.invoke(targetValue)

                        // The value already sits on the stop, so snapToNearestStep takes its
                        // immediate branch and reports the snap and the commit.
                        snapToNearestStep()
                    }
                }

                isDraggingSlider = false
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Cancels any previous animation and builds one from the current value, range and threshold.
     * Its callback converts a horizontal drag delta in pixels into a value based on the
     * animation's targetValue: on a 200 px track over 0..1, a 50 px drag from 0.2 gives 0.2 + 50 /
     * 200 = 0.45, clamped to the range. In RTL the delta is negated.
     */
    private fun recreateDragAnimation() {
        if (::dragAnimation.isInitialized) {
            dragAnimation.cancel()
        }

        dragAnimation = ViewDampedDragAnimation(
            this,
            _value,
            valueRange,
            visibilityThreshold,
            1f,
            pressedScaleFactor
        ) { anim, _, _, dragDeltaX, _ ->
            if (isSnapping) return@ViewDampedDragAnimation
            val trackWidth = getTrackWidth()

            // Converts the horizontal drag distance in pixels into a value delta
            val safeWidth = if (trackWidth < 1f) 1f else trackWidth
            val deltaX = if (isRtl()) -dragDeltaX else dragDeltaX

            val rangeSpan = rangeSpan()
            val deltaValue = (deltaX / safeWidth) * rangeSpan

            val newValue = (anim.targetValue + deltaValue)
                .coerceIn(anim.valueRange.start, anim.valueRange.endInclusive)

            if (_value != newValue) {
                _value = newValue
                onValueChangeListener?.invoke(newValue)
            }

            // Sent back to the animation even when unchanged, so it stays in step with _value.
            anim.updateValue(newValue)
        }
        // Aligns the new animation with the current value straight away.
        dragAnimation.updateValue(_value)
    }

    /**
     * Picks the stop nearest _value. Within 0.0001 it settles at once; otherwise it eases from the
     * current value to the stop, updating _value, the animation and onValueChangeListener on each
     * frame. Snap and commit are reported only at the end.
     */
    private fun snapToNearestStep() {
        val targetIndex = nearestStepIndex(_value)
        val targetVal = stepValue(targetIndex)

        snapAnimator?.cancel()

        val startVal = _value
        if (abs(startVal - targetVal) < 0.0001f) {
            _value = targetVal
            dragAnimation.snapToValue(targetVal)
            onStepSnapListener?.invoke(targetVal, targetIndex)

            onValueCommitListener?.invoke(targetVal)

            invalidate()
            return
        }

        // Set before the animator starts, so drag callbacks that arrive during the snap are
        // ignored.
        isSnapping = true

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = snapAnimationDurationMs
            interpolator = DecelerateInterpolator(1.5f)
            addUpdateListener { anim ->
                val t = anim.animatedValue as Float
                val newVal = startVal.lerp(targetVal, t)
                _value = newVal
                dragAnimation.snapToValue(newVal)
                onValueChangeListener?.invoke(newVal)
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    isSnapping = false
                }

                // Last step: sets the exact stop value, then reports change, snap and commit in
                // that order.
                override fun onAnimationEnd(animation: Animator) {
                    isSnapping = false
                    _value = targetVal
                    dragAnimation.snapToValue(targetVal)
                    onValueChangeListener?.invoke(targetVal)
                    onStepSnapListener?.invoke(targetVal, targetIndex)
                    onValueCommitListener?.invoke(targetVal)
                    invalidate()
                }
            })
        }

        animator.start()
        snapAnimator = animator
    }

    /**
     * Stops are spread evenly over the range; on 0..10 with stepCount 5, index 3 gives 0 + 10 * 3
     * / 4 = 7.5.
     */
    private fun stepValue(stepIndex: Int): Float {
        val t = stepIndex.toFloat() / (stepCount - 1)
        return (valueRange.start + rangeSpan() * t)
    }

    private fun stepProgress(stepIndex: Int): Float {
        return stepIndex.toFloat() / (stepCount - 1)
    }

    /**
     * Rounds the value's fraction of the range to a stop index; with stepCount 5 on 0..1, 0.62
     * gives round(2.48) = 2. Values outside the range clamp to the first or last stop.
     */
    private fun nearestStepIndex(v: Float): Int {
        val rangeSpan = rangeSpan()
        val progress = ((v - valueRange.start) / rangeSpan).coerceIn(0f, 1f)
        val idx = (progress * (stepCount - 1)).roundToInt()
        return idx.coerceIn(0, stepCount - 1)
    }

    private fun redrawTrackBitmapIfNeeded(progress: Float) {
        // Skips unchanged progress. A NaN reset always forces a redraw because NaN equals nothing,
        // not even itself.
        if (progress == lastDrawnProgress) return
        lastDrawnProgress = progress

        val bmp = trackBitmap ?: return
        val c = trackBitmapCanvas ?: return

        bmp.eraseColor(Color.TRANSPARENT)
        drawTrack(c, progress)
    }

    private fun drawStepIndicators(canvas: Canvas, currentProgress: Float) {
        val cy = height / 2f
        val radius = if (stepIndicatorRadius > 0f) stepIndicatorRadius else trackHeightPx * 0.7f

        for (i in 0 until stepCount) {
            val progress = stepProgress(i)
            val cx = progressToX(progress)
            // A dot is active once the thumb progress reaches it; the 0.001 tolerance lights a
            // stop the thumb rests on. Active dots get a white centre at 40% of the radius.
            val isActive = progress <= currentProgress + 0.001f

            canvas.drawCircle(cx, cy, radius, if (isActive) stepDotActivePaint else stepDotInactivePaint)

            if (isActive) {
                canvas.drawCircle(cx, cy, radius * 0.4f, stepDotInnerPaint)
            }
        }
    }

    /**
     * Fades in a white outline as press progress rises, up to alpha 180 at full press; the inset
     * of half the stroke keeps the line inside the thumb.
     */
    private fun drawThumbHighlight(canvas: Canvas, radius: Float) {
        val p = dragAnimation.getPressProgress()
        if (p <= 0.001f) return

        val a = (180f * p).roundToInt().coerceIn(0, 255)
        highlightPaint.alpha = a
        highlightPaint.strokeWidth = highlightStrokePx

        val inset = highlightStrokePx / 2f
        tempRect.set(
            thumbRect.left + inset,
            thumbRect.top + inset,
            thumbRect.right - inset,
            thumbRect.bottom - inset
        )
        val r = (radius - inset).coerceAtLeast(0f)
        canvas.drawRoundRect(tempRect, r, r, highlightPaint)
    }

    /**
     * Runs only while pressed. Blur radius and stroke width scale with press progress, alpha
     * reaches 40 at full press, and the clip keeps the blur inside the thumb; the finally block
     * restores the canvas even if drawing throws.
     */
    private fun drawThumbInnerShadow(canvas: Canvas, radius: Float) {
        val p = dragAnimation.getPressProgress()
        if (p <= 0.001f) return

        val maxR = innerShadowMaxRadiusPx * p
        if (maxR <= 0f) return

        clipPath.reset()
        clipPath.addRoundRect(thumbRect, radius, radius, Path.Direction.CW)

        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        try {
            val alpha = (40f * p).roundToInt().coerceIn(0, 255)
            innerShadowPaint.alpha = alpha
            innerShadowPaint.strokeWidth = maxR * 2f

            innerShadowPaint.maskFilter = getInnerFilter(maxR)

            // Blurred stroke outside the thumb, shifted down so only its inner edge shows
            tempRect.set(
                thumbRect.left - maxR,
                thumbRect.top + maxR * 0.25f,
                thumbRect.right + maxR,
                thumbRect.bottom + maxR * 1.25f
            )
            canvas.drawRoundRect(tempRect, radius + maxR, radius + maxR, innerShadowPaint)
            innerShadowPaint.maskFilter = null
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    /**
     * Allocates a new filter only when the radius changes; the 0.5 floor keeps the BlurMaskFilter
     * radius positive.
     */
    private fun getInnerFilter(maxR: Float): BlurMaskFilter {
        if (cachedInnerFilter == null || lastInnerRadius != maxR) {
            cachedInnerFilter = BlurMaskFilter(max(maxR, 0.5f), BlurMaskFilter.Blur.NORMAL)
            lastInnerRadius = maxR
        }
        return cachedInnerFilter!!
    }

    /**
     * Draws the offscreen track, scaled around the thumb centre and clipped to the thumb. At press
     * 0 nothing is drawn (vertical scale 0); at 0.5 the copy is 0.83 wide and 0.5 tall; at 1 it is
     * unscaled, so the thumb becomes a window onto the track as the white surface fades.
     */
    private fun drawThumbBackdrop(canvas: Canvas, radius: Float) {
        val bmp = trackBitmap ?: return
        val p = dragAnimation.getPressProgress()

        val sx = 0.6666667f.lerp(1f, p)
        val sy = 0f.lerp(1f, p)
        if (sy <= 0.001f) return

        clipPath.reset()
        clipPath.addRoundRect(thumbRect, radius, radius, Path.Direction.CW)

        // Scaled copy of the track drawn inside the pressed thumb
        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        try {
            canvas.scale(sx, sy, thumbRect.centerX(), thumbRect.centerY())
            canvas.drawBitmap(bmp, 0f, 0f, backdropPaint)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    private fun drawThumbShadow(canvas: Canvas, radius: Float) {
        // Shadow fades as press progress rises, from alpha 64 (25% of 255) at rest to nothing at
        // full press, and sits a sixth of the shadow radius below the thumb.
        val alpha = (0.25f * (1f - dragAnimation.getPressProgress()) * 255f).roundToInt()
            .coerceIn(0, 255)
        if (alpha <= 0) return

        shadowPaint.alpha = alpha
        shadowPaint.maskFilter = shadowFilter

        tempRect.set(
            thumbRect.left,
            thumbRect.top + shadowRadiusPx / 6f,
            thumbRect.right,
            thumbRect.bottom + shadowRadiusPx / 6f
        )
        canvas.drawRoundRect(tempRect, radius, radius, shadowPaint)

        shadowPaint.maskFilter = null
    }

    private fun drawThumbSurface(canvas: Canvas, radius: Float) {
        // White surface goes from opaque to invisible with press progress; it is drawn over the
        // backdrop, so fading it reveals the track copy.
        val a = ((1f - dragAnimation.getPressProgress()) * 255f).roundToInt().coerceIn(0, 255)
        if (a <= 0) return

        thumbSurfacePaint.alpha = a
        canvas.drawRoundRect(thumbRect, radius, radius, thumbSurfacePaint)
    }

    /**
     * Draws the rounded background across the padded track, then a fill of progress times track
     * width from the left edge, or from the right edge in RTL. Used for both the screen and the
     * offscreen bitmap.
     */
    private fun drawTrack(canvas: Canvas, progress: Float) {
        val left = getTrackLeft()
        val right = getTrackRight()
        val w = getTrackWidth()
        val cy = height / 2f
        val top = cy - trackHeightPx / 2f
        val bottom = cy + trackHeightPx / 2f
        val r = trackHeightPx / 2f

        trackRect.set(left, top, right, bottom)
        canvas.drawRoundRect(trackRect, r, r, trackBgPaint)

        if (progress <= 0f) return

        if (!isRtl()) {
            fillRect.set(left, top, left + w * progress, bottom)
        } else {
            fillRect.set(right - w * progress, top, right, bottom)
        }
        canvas.drawRoundRect(fillRect, r, r, trackFillPaint)
    }

    private fun ensureTrackBitmap(w: Int, h: Int) {
        // Ignores zero sizes and keeps the bitmap while its size matches; otherwise it recycles
        // it, allocates a new ARGB bitmap with its own canvas and forces a track redraw.
        if (w <= 0 || h <= 0) return

        val bmp = trackBitmap
        if (bmp != null && bmp.width == w && bmp.height == h) return

        bmp?.recycle()
        trackBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { b ->
            trackBitmapCanvas = Canvas(b)
        }
        lastDrawnProgress = Float.NaN
    }

    // Keeps room on both sides so the enlarged thumb and its shadow are not clipped
    private fun ensureThumbPadding() {
        // Counts the thumb at press scale plus 15%; a 12 px thumb gives 12 * 1.4 * 1.15 = 19.32,
        // half rounded to 10, plus a 4 px shadow radius, so 14 px per side. Larger existing
        // padding is kept.
        val thumbW = thumbBaseWidth * pressedScaleFactor * 1.15f
        val horizontalNeeded = (thumbW / 2f).roundToInt() + shadowRadiusPx.roundToInt()

        if (paddingLeft < horizontalNeeded || paddingRight < horizontalNeeded) {
            setPadding(
                max(paddingLeft, horizontalNeeded),
                paddingTop,
                max(paddingRight, horizontalNeeded),
                paddingBottom
            )
        }
    }

    /**
     * Thumb size combines press growth (up to 15% wider and 5% taller), the animation's scales and
     * velocity stretch; the centre sits on the track at the animation's progress.
     */
    private fun updateThumbRect(): Float {
        val linear = dragAnimation.getProgress()
        val pressProgress = dragAnimation.getPressProgress()

        val scaleX = dragAnimation.getScaleX()
        val scaleY = dragAnimation.getScaleY()

        // For example, stretch 0.2 divides the width by 0.85 and multiplies the height by 0.95;
        // each term is capped at plus or minus 0.2.
        val stretch = (dragAnimation.getVelocity() / 10f)

        val baseW = thumbBaseWidth.lerp(thumbBaseWidth * 1.15f, pressProgress)
        val baseH = thumbBaseHeight.lerp(thumbBaseHeight * 1.05f, pressProgress)

        // Velocity stretches the thumb horizontally and squashes it vertically
        val thumbW = baseW * scaleX / (1f - (stretch * 0.75f).coerceIn(-0.2f, 0.2f))
        val thumbH = baseH * scaleY * (1f - (stretch * 0.25f).coerceIn(-0.2f, 0.2f))

        val x = progressToX(linear)
        val cy = height / 2f

        thumbRect.set(
            x - thumbW / 2f,
            cy - thumbH / 2f,
            x + thumbW / 2f,
            cy + thumbH / 2f
        )

        return (min(thumbRect.width(), thumbRect.height()) / 2f)
    }

    /**
     * Inverse of xToProgress: clamps to 0..1, and progress 0 maps to the track's left edge in LTR
     * and to its right edge in RTL.
     */
    private fun progressToX(progress: Float): Float {
        val p = progress.coerceIn(0f, 1f)
        val eff = if (isRtl()) 1f - p else p
        return getTrackLeft() + getTrackWidth() * eff
    }

    private fun xToProgress(x: Float): Float {
        val left = getTrackLeft()
        val w = getTrackWidth()

        // A track narrower than 1 px is treated as 1 px to avoid dividing by zero; x outside the
        // track clamps to its ends.
        val safeW = if (w < 1f) 1f else w
        val p = ((x - left) / safeW).coerceIn(0f, 1f)

        return if (isRtl()) 1f - p else p
    }

    private fun xToValue(x: Float): Float {
        val rangeSpan = rangeSpan()
        val progress = xToProgress(x)
        return (valueRange.start + rangeSpan * progress)
    }

    // Falls back to 1 for an empty range to avoid dividing by zero
    private fun rangeSpan(): Float {
        return (valueRange.endInclusive - valueRange.start)
            .takeIf { it != 0f }
            ?: 1f
    }

    private fun getTrackLeft(): Float = paddingLeft.toFloat()

    private fun getTrackRight(): Float = width.toFloat() - paddingRight

    private fun getTrackWidth(): Float {
        val w = getTrackRight() - getTrackLeft()
        return if (w < 0f) 0f else w
    }

    private fun isRtl(): Boolean = layoutDirection == LAYOUT_DIRECTION_RTL

    private fun isTouchOnThumb(x: Float, y: Float): Boolean {
        // Refreshes thumbRect first because it is otherwise only updated in onDraw, then tests
        // against a box centred on the thumb that is at least thumbTouchTargetSize in each
        // direction.
        updateThumbRect()

        val w = max(thumbRect.width(), thumbTouchTargetSize)
        val h = max(thumbRect.height(), thumbTouchTargetSize)

        touchRect.set(
            thumbRect.centerX() - w / 2f,
            thumbRect.centerY() - h / 2f,
            thumbRect.centerX() + w / 2f,
            thumbRect.centerY() + h / 2f
        )

        return touchRect.contains(x, y)
    }

    private fun Float.lerp(end: Float, t: Float): Float =
        this + (end - this) * t

    /**
     * Colour attributes override the defaults only when present, and thumb sizes apply only when
     * positive. The sizes are written to the backing fields, so the setters' padding and layout
     * calls are skipped during construction.
     */
    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LiquidSliderView)
        try {
            if (ta.hasValue(R.styleable.LiquidSliderView_liquid_lightTrackColor)) {
                lightTrackColor = ta.getColor(
                    R.styleable.LiquidSliderView_liquid_lightTrackColor,
                    0
                )
            }

            if (ta.hasValue(R.styleable.LiquidSliderView_liquid_darkTrackColor)) {
                darkTrackColor = ta.getColor(
                    R.styleable.LiquidSliderView_liquid_darkTrackColor,
                    0
                )
            }

            if (ta.hasValue(R.styleable.LiquidSliderView_liquid_progressColor)) {
                progressColor = ta.getColor(
                    R.styleable.LiquidSliderView_liquid_progressColor,
                    progressColor
                )
            }

            isStepper = ta.getBoolean(
                R.styleable.LiquidSliderView_liquid_isStepper,
                false
            )

            stepCount = ta.getInt(
                R.styleable.LiquidSliderView_liquid_stepCount,
                5
            ).coerceAtLeast(2)

            showStepIndicators = ta.getBoolean(
                R.styleable.LiquidSliderView_liquid_showStepIndicators,
                true
            )

            stepIndicatorRadius = ta.getDimension(
                R.styleable.LiquidSliderView_liquid_stepIndicatorRadius,
                0f
            )

            val tw = ta.getDimension(
                R.styleable.LiquidSliderView_liquid_thumbWidth,
                -1f
            )

            if (tw > 0f) {
                thumbBaseWidth = tw
            }

            val th = ta.getDimension(
                R.styleable.LiquidSliderView_liquid_thumbHeight,
                -1f
            )

            if (th > 0f) {
                thumbBaseHeight = th
            }
        } finally {
            ta.recycle()
        }
    }

    private fun updateThemeColors() {
        val lightColor = Color.argb(
            (0.20f * 255f).roundToInt(),
            120,
            120,
            120
        )
        val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        // Chooses the XML dark or light track colour by night mode, or the 20% alpha grey (alpha
        // 51) when that colour is unset; in night mode with only a light colour set, the grey is
        // used.
        trackBgPaint.color = (if (isDark) darkTrackColor else lightTrackColor) ?: lightColor

        trackFillPaint.color = progressColor

        stepDotActivePaint.color = progressColor

        shadowPaint.color = Color.BLACK
        innerShadowPaint.color = Color.BLACK

        invalidate()
    }

    private fun applyTheme() {
        updateThemeColors()
    }
}
