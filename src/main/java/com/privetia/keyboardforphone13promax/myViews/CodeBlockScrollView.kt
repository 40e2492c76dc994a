/*
 * A horizontal scroll view that takes over a drag once it has moved more than 8 pixels and more
 * sideways than vertically since the down point. While it scrolls, it asks its parent not to
 * intercept, and it releases that hold on mostly vertical moves, on lift and on cancel.
 */
package com.privetia.keyboardforphone13promax.myViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

class CodeBlockScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var startX = 0f
    private var startY = 0f


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // The down point stored here is what the MOVE branch measures against.
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Example: a move of dx 12, dy 5 passes both tests, so this view intercepts and
                // blocks the parent; dx 6, dy 2 fails the 8 pixel threshold, so the touch stays
                // with the child.
                if (dx > dy && dx > 8f) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return false
                }
            }
            else -> return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Keeps renewing the request on every move, so the parent cannot take the gesture back
            // in the middle of a scroll.
            MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(ev)
    }
}
