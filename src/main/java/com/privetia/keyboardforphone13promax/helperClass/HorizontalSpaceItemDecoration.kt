/*
 * Adds horizontal offsets to RecyclerView items so that each inner gap is horizontalSpace wide,
 * split in half between neighbours, while the two outer ends get the full space when includeEdge
 * is set and nothing otherwise.
 */
package com.privetia.keyboardforphone13promax.helperClass

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
    private val horizontalSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        if (includeEdge) {
            // With a space of 16, item 0 gets left 16 and right 8, and a middle item gets 8 on
            // each side.
            outRect.left = if (position == 0) horizontalSpace else horizontalSpace / 2
            outRect.right = if (position == itemCount - 1) horizontalSpace else horizontalSpace / 2
        } else {
            outRect.left = if (position == 0) 0 else horizontalSpace / 2
            outRect.right = if (position == itemCount - 1) 0 else horizontalSpace / 2
        }
    }
}
