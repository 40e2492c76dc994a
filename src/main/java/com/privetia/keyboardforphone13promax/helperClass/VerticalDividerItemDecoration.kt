/*
 * Draws a light gray bar, dividerHeight pixels tall, over the list below each visible child except
 * the last. Each bar spans the RecyclerView's width inside its left and right padding.
 */
package com.privetia.keyboardforphone13promax.helperClass

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

class VerticalDividerItemDecoration(private val dividerHeight: Int) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val paint = Paint()
        paint.color = Color.LTGRAY // Divider color

        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar begins after the child's bottom margin, not at the child's own bottom edge.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight

            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
