/*
 * Collapses a header by scrolling this vertical layout up while a nested-scrolling child scrolls
 * up, and re-expands it from the child's leftover downward scroll. setup names both views.
 * collapseRange, the header height plus margins, is refreshed in onLayout and stays zero until
 * then, so no nested scroll is accepted before that. scrollTo clamps every scroll into
 * 0..collapseRange.
 */
package com.privetia.keyboardforphone13promax.utilClass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

class CollapsibleHeaderLayout @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(ctx, attrs, defStyleAttr), NestedScrollingParent3 {

    private var headerView: View? = null
    private var scrollingChild: View? = null
    private var collapseRange = 0
    private val parentHelper = NestedScrollingParentHelper(this)

    init {
        orientation = VERTICAL
        setNestedScrollingEnabled(true)
        setClipToPadding(false)
    }

    fun setup(header: View, scrollTarget: View) {
        headerView = header
        scrollingChild = scrollTarget

        scrollTo(0, 0)
        requestLayout()
    }

    /**
     * When false, a fling (non-touch) overscroll downward does not re-expand the header; touch
     * drags still do.
     */
    var expandOnFling: Boolean = true

    companion object {
        /**
         * Moves root's children into a new wrapper that copies root's id, background, padding and
         * layout params; the wrapper is not attached to a parent here. Children are listed before
         * removeAllViews detaches them.
         */
        fun wrap(root: LinearLayout): CollapsibleHeaderLayout {

            val wrapper = CollapsibleHeaderLayout(root.context)
            wrapper.id = root.id

            wrapper.orientation = LinearLayout.VERTICAL

            wrapper.background = root.background
            wrapper.clipToPadding = root.clipToPadding
            wrapper.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)
            wrapper.layoutParams = root.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val children = (0 until root.childCount).map { root.getChildAt(it) }
            root.removeAllViews()

            children.forEach { child ->
                wrapper.addView(child, child.layoutParams)
            }

            return wrapper
        }
    }

    /**
     * During onMeasure the new measured height is used, since getHeight still holds the last
     * layout; a gone, missing or zero-height header counts as 0.
     */
    private fun headerHeight(measureFirst: Boolean): Int {
        val v = headerView ?: return 0
        if (v.visibility == GONE) return 0

        val lp = v.layoutParams as? ViewGroup.MarginLayoutParams

        val height = if (measureFirst) v.getMeasuredHeight() else v.getHeight()
        if (height <= 0) return 0

        val top = lp?.topMargin ?: 0
        val bottom = lp?.bottomMargin ?: 0

        return height + top + bottom
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        collapseRange = headerHeight(measureFirst = false)

        // Pulls the scroll back if the header shrank.
        if (getScrollY() > collapseRange) {
            scrollTo(0, collapseRange)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val child = scrollingChild ?: return
        if (child.visibility == GONE) return

        val expand = headerHeight(measureFirst = true)
        if (expand <= 0) return

        // Stretches the child so it fills the space the header leaves when collapsed; for example,
        // a child 1000 high with a 200 header including margins is re-measured at exactly 1200.
        val widthSpec = MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(
            child.measuredHeight + expand,
            MeasureSpec.EXACTLY
        )

        child.measure(widthSpec, heightSpec)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {

        // Accepts only vertical scrolls, and only once a header with nonzero height has been laid
        // out.
        return (axes and 2) != 0 && collapseRange > 0
    }

    // type 1 is a non-touch (fling) scroll
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Example: range 200, scrollY 150 and dy 80 give rem 50, so the layout scrolls 50 and
        // reports it consumed, leaving 30 for the child.
        if (dy <= 0 || collapseRange <= 0) return
        val rem = collapseRange - getScrollY()
        if (rem <= 0) return

        val used = minOf(dy, rem)
        scrollBy(0, used)
        consumed[1] = used
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Only downward leftovers the child could not use expand the header; for example, scrollY
        // 50 and dyUnconsumed -80 give used -50, bringing scrollY back to 0.
        if (dyUnconsumed >= 0) return
        if (getScrollY() <= 0) return
        if (type == 1 && !expandOnFling) return

        val used = maxOf(dyUnconsumed, -getScrollY())
        scrollBy(0, used)
        consumed[1] += used
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // This overload has no consumed array, so a throwaway one is passed and discarded.
        val tmp = intArrayOf(0, 0)
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, tmp)
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y.coerceIn(0, collapseRange))
    }
}
