package com.privetia.keyboardforphone13promax.myViews

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * The drag state of a slider thumb: the value the finger sets (targetValue), the shown value that
 * follows it with damping (animatedValue), and a press amount that grows while the thumb is held
 * and shrinks after release. Each frame until everything settles, the view is redrawn. A finger
 * move reports its distance to onDrag, which sets the new target through updateValue.
 */
class ViewDampedDragAnimation(
    private val view: View,
    initialValue: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    private val visibilityThreshold: Float,
    private val initialScale: Float,
    private val pressedScale: Float,
    private val onDrag: (anim: ViewDampedDragAnimation, x: Float, y: Float, dragDeltaX: Float, dragDeltaY: Float) -> Unit
) {
    var valueRange: ClosedFloatingPointRange<Float> = valueRange
        private set
    var targetValue: Float = initialValue
        private set
    var animatedValue: Float = initialValue
        private set

    private var pressProgress = 0f
    private var pressTarget = 0f
    private var velocity = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastFrameTime = 0L
    private var running = false

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            val now = SystemClock.uptimeMillis()
            val dt = ((now - lastFrameTime).coerceIn(1L, 64L)) / 1000f
            lastFrameTime = now
            val previous = animatedValue
            // Closes a fixed share of the remaining distance per 16 ms frame.
            val follow = 1f - Math.pow(1.0 - VALUE_FOLLOW, (dt / FRAME_SECONDS).toDouble()).toFloat()
            animatedValue += (targetValue - animatedValue) * follow
            val press = 1f - Math.pow(1.0 - PRESS_FOLLOW, (dt / FRAME_SECONDS).toDouble()).toFloat()
            pressProgress += (pressTarget - pressProgress) * press
            velocity = (animatedValue - previous) / dt / span()
            val settled = kotlin.math.abs(targetValue - animatedValue) <= visibilityThreshold &&
                kotlin.math.abs(pressTarget - pressProgress) <= PRESS_THRESHOLD
            if (settled) {
                animatedValue = targetValue
                pressProgress = pressTarget
                velocity = 0f
                running = false
            } else {
                view.postOnAnimation(this)
            }
            view.invalidate()
        }
    }

    private fun span(): Float = (valueRange.endInclusive - valueRange.start).takeIf { it > 0f } ?: 1f

    private fun start() {
        if (running) return
        running = true
        lastFrameTime = SystemClock.uptimeMillis()
        view.postOnAnimation(frame)
    }

    fun setValueRange(range: ClosedFloatingPointRange<Float>) {
        valueRange = range
        targetValue = targetValue.coerceIn(range.start, range.endInclusive)
        animatedValue = animatedValue.coerceIn(range.start, range.endInclusive)
        view.invalidate()
    }

    /** The new value the shown value moves toward. */
    fun updateValue(value: Float) {
        targetValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        start()
    }

    /** Jumps straight to the value, with no following motion. */
    fun snapToValue(value: Float) {
        targetValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        animatedValue = targetValue
        velocity = 0f
        view.invalidate()
    }

    fun cancel() {
        running = false
        view.removeCallbacks(frame)
        animatedValue = targetValue
        pressProgress = pressTarget
        velocity = 0f
    }

    /** Where the shown value is within the range, 0..1. */
    fun getProgress(): Float = ((animatedValue - valueRange.start) / span()).coerceIn(0f, 1f)

    /** How far the thumb is pressed, 0 (resting) to 1 (held). */
    fun getPressProgress(): Float = pressProgress

    /** The shown value's speed, in ranges per second. */
    fun getVelocity(): Float = velocity

    fun getScaleX(): Float = initialScale + (pressedScale - initialScale) * pressProgress

    fun getScaleY(): Float = initialScale + (pressedScale - initialScale) * pressProgress

    fun onTouchStart(event: MotionEvent) {
        lastX = event.x
        lastY = event.y
        pressTarget = 1f
        start()
    }

    fun onTouchMove(event: MotionEvent) {
        val dx = event.x - lastX
        val dy = event.y - lastY
        lastX = event.x
        lastY = event.y
        onDrag(this, event.x, event.y, dx, dy)
    }

    fun onTouchEnd() {
        pressTarget = 0f
        start()
    }

    private companion object {
        const val FRAME_SECONDS = 0.016f
        const val VALUE_FOLLOW = 0.35
        const val PRESS_FOLLOW = 0.25
        const val PRESS_THRESHOLD = 0.001f
    }
}
