package com.privetia.keyboardforphone13promax.helperClass

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Ultimate flexible spacing decorator with comprehensive spacing options
 */
class CustomGridItemDecoration private constructor(
    private val context: Context,
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int,
    private val leftSpacing: Int,
    private val rightSpacing: Int,
    private val firstRowExtraTop: Int,
    private val lastRowExtraBottom: Int,
    private val firstColumnExtraLeft: Int,
    private val lastColumnExtraRight: Int,
    private val includeTopEdge: Boolean,
    private val includeBottomEdge: Boolean,
    private val includeLeftEdge: Boolean,
    private val includeRightEdge: Boolean,
    private val uniformHorizontalSpacing: Boolean,
    private val uniformVerticalSpacing: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Pixel values are fixed when the decoration is built, using the density of the context at
     * that time; a later density change needs a new instance.
     */
    private val horizontalSpacingPx = dpToPx(horizontalSpacing)
    private val verticalSpacingPx = dpToPx(verticalSpacing)
    private val topSpacingPx = dpToPx(topSpacing)
    private val bottomSpacingPx = dpToPx(bottomSpacing)
    private val leftSpacingPx = dpToPx(leftSpacing)
    private val rightSpacingPx = dpToPx(rightSpacing)
    private val firstRowExtraTopPx = dpToPx(firstRowExtraTop)
    private val lastRowExtraBottomPx = dpToPx(lastRowExtraBottom)
    private val firstColumnExtraLeftPx = dpToPx(firstColumnExtraLeft)
    private val lastColumnExtraRightPx = dpToPx(lastColumnExtraRight)

    companion object {
        /** Simple spacing for all sides */
        fun create(context: Context, spanCount: Int, spacing: Int, includeEdge: Boolean = true): CustomGridItemDecoration {
            // The same value is used between columns and between rows, and all four outer edges
            // get it when includeEdge is true.
            return Builder(context)
                .spanCount(spanCount)
                .spacing(spacing)
                .includeEdge(includeEdge)
                .build()
        }
    }

    /**
     * Builder class for configuration
     */
    class Builder(private val context: Context) {
        /**
         * spanCount must be above zero, because getItemOffsets divides and takes a remainder by
         * it; zero throws ArithmeticException. Spacing values are in dp and converted by dpToPx.
         */
        private var spanCount = 2
        private var horizontalSpacing = 0
        private var verticalSpacing = 0
        private var topSpacing = 0
        private var bottomSpacing = 0
        private var leftSpacing = 0
        private var rightSpacing = 0
        private var firstRowExtraTop = 0
        private var lastRowExtraBottom = 0
        private var firstColumnExtraLeft = 0
        private var lastColumnExtraRight = 0
        private var includeTopEdge = true
        private var includeBottomEdge = true
        private var includeLeftEdge = true
        private var includeRightEdge = true
        private var uniformHorizontalSpacing = true
        private var uniformVerticalSpacing = false

        fun spanCount(count: Int) = apply { spanCount = count }

        /** Set same spacing for all inner items (both horizontal and vertical) */
        fun spacing(spacing: Int) = apply {
            // Overwrites both directions, so a later horizontalSpacing or verticalSpacing call
            // replaces only one of them. The last call wins.
            horizontalSpacing = spacing
            verticalSpacing = spacing
        }

        /** Set horizontal spacing between columns */
        fun horizontalSpacing(spacing: Int) = apply { horizontalSpacing = spacing }

        /** Set vertical spacing between rows */
        fun verticalSpacing(spacing: Int) = apply { verticalSpacing = spacing }

        /** Set individual spacing for each side of every item */
        fun itemSpacing(top: Int = 0, bottom: Int = 0, left: Int = 0, right: Int = 0) = apply {
            topSpacing = top
            bottomSpacing = bottom
            leftSpacing = left
            rightSpacing = right
        }

        /** Set top spacing for every item */
        fun itemTopSpacing(spacing: Int) = apply { topSpacing = spacing }

        /** Set bottom spacing for every item */
        fun itemBottomSpacing(spacing: Int) = apply { bottomSpacing = spacing }

        /** Set left spacing for every item */
        fun itemLeftSpacing(spacing: Int) = apply { leftSpacing = spacing }

        /** Set right spacing for every item */
        fun itemRightSpacing(spacing: Int) = apply { rightSpacing = spacing }

        /** Set extra top spacing for first row items only */
        fun firstRowTopSpacing(spacing: Int) = apply { firstRowExtraTop = spacing }

        /** Set extra bottom spacing for last row items only */
        fun lastRowBottomSpacing(spacing: Int) = apply { lastRowExtraBottom = spacing }

        /** Set extra left spacing for first column items only */
        fun firstColumnLeftSpacing(spacing: Int) = apply { firstColumnExtraLeft = spacing }

        /** Set extra right spacing for last column items only */
        fun lastColumnRightSpacing(spacing: Int) = apply { lastColumnExtraRight = spacing }

        /** Enable/disable edge spacing - same for all edges */
        fun includeEdge(include: Boolean) = apply {
            // Overwrites all four flags; call single-edge setters after this one or they are lost.
            includeTopEdge = include
            includeBottomEdge = include
            includeLeftEdge = include
            includeRightEdge = include
        }

        /** Enable/disable spacing at specific edges */
        fun edges(
            top: Boolean = true,
            bottom: Boolean = true,
            left: Boolean = true,
            right: Boolean = true
        ) = apply {
            includeTopEdge = top
            includeBottomEdge = bottom
            includeLeftEdge = left
            includeRightEdge = right
        }

        /** Enable/disable top edge spacing */
        fun includeTopEdge(include: Boolean) = apply { includeTopEdge = include }

        /** Enable/disable bottom edge spacing */
        fun includeBottomEdge(include: Boolean) = apply { includeBottomEdge = include }

        /** Enable/disable left edge spacing */
        fun includeLeftEdge(include: Boolean) = apply { includeLeftEdge = include }

        /** Enable/disable right edge spacing */
        fun includeRightEdge(include: Boolean) = apply { includeRightEdge = include }

        /** Control horizontal spacing behavior */
        fun uniformHorizontalSpacing(uniform: Boolean) = apply { uniformHorizontalSpacing = uniform }

        /** Control vertical spacing behavior */
        fun uniformVerticalSpacing(uniform: Boolean) = apply { uniformVerticalSpacing = uniform }

        /** Control both horizontal and vertical uniform spacing */
        fun uniformSpacing(uniform: Boolean) = apply {
            uniformHorizontalSpacing = uniform
            uniformVerticalSpacing = uniform
        }

        /** Build the decoration */
        fun build(): CustomGridItemDecoration {
            // Arguments are positional and many share a type, so a swapped pair still compiles.
            // The order must match the constructor exactly.
            return CustomGridItemDecoration(
                context, spanCount, horizontalSpacing, verticalSpacing,
                topSpacing, bottomSpacing, leftSpacing, rightSpacing,
                firstRowExtraTop, lastRowExtraBottom, firstColumnExtraLeft, lastColumnExtraRight,
                includeTopEdge, includeBottomEdge, includeLeftEdge, includeRightEdge,
                uniformHorizontalSpacing, uniformVerticalSpacing
            )
        }
    }

    /**
     * The spacing passes assign outRect sides and the item and extra passes add to them. Moving an
     * additive pass before an assigning one would discard its value.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as items being removed, get no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return

        // Assumes every item fills one span. Example: spanCount 3, position 7 gives column 1 and
        // row 2; with 8 items totalRows is (8+2)/3 = 3, so row 2 is the last row.
        val itemCount = state.itemCount
        val column = position % spanCount
        val row = position / spanCount

        // Calculate total rows and position status
        val totalRows = (itemCount + spanCount - 1) / spanCount
        val isFirstRow = row == 0
        val isLastRow = row == totalRows - 1
        val isFirstColumn = column == 0
        // Only column spanCount-1 counts. The final item of a short last row is not treated as the
        // last column.
        val isLastColumn = column == spanCount - 1

        // Apply horizontal spacing
        calculateHorizontalSpacing(outRect, column, isFirstColumn, isLastColumn)

        // Apply vertical spacing
        calculateVerticalSpacing(outRect, isFirstRow, isLastRow)

        // Apply universal item spacing to ALL items
        applyItemSpacing(outRect)

        // Apply extra edge spacing for specific positions
        applyEdgeExtraSpacing(outRect, isFirstRow, isLastRow, isFirstColumn, isLastColumn)
    }

    /**
     * Calculate horizontal spacing (left and right)
     */
    private fun calculateHorizontalSpacing(outRect: Rect, column: Int, isFirstColumn: Boolean, isLastColumn: Boolean) {
        // Each column gets the same total side offset, so cells keep equal width. Example with
        // 12px and 3 columns, both edges: left/right are 12/4, 8/8, 4/12, and every inner gap is
        // 4+8 = 12.
        if (uniformHorizontalSpacing) {
            when {
                includeLeftEdge && includeRightEdge -> {
                    // Uniform spacing with edges
                    outRect.left = horizontalSpacingPx - column * horizontalSpacingPx / spanCount
                    outRect.right = (column + 1) * horizontalSpacingPx / spanCount
                }
                includeLeftEdge -> {
                    // Uniform spacing with left edge only
                    outRect.left = horizontalSpacingPx
                    outRect.right = 0
                }
                includeRightEdge -> {
                    // Uniform spacing with right edge only
                    outRect.left = 0
                    outRect.right = horizontalSpacingPx
                }
                else -> {
                    // Uniform spacing without edges
                    outRect.left = column * horizontalSpacingPx / spanCount
                    // Without edges, 12px over 3 columns gives 0/8, 4/4, 8/0. Outer sides stay
                    // flush and inner gaps are still 12.
                    outRect.right = horizontalSpacingPx - (column + 1) * horizontalSpacingPx / spanCount
                }
            }
        } else {
            // Simple spacing
            outRect.left = when {
                // Outer columns get a full gap plus half an inner gap, so column widths differ.
                // With an odd value, integer halving loses a pixel: 5 gives 2+2 = 4 between
                // columns.
                isFirstColumn && includeLeftEdge -> horizontalSpacingPx
                !isFirstColumn -> horizontalSpacingPx / 2
                else -> 0
            }
            outRect.right = when {
                isLastColumn && includeRightEdge -> horizontalSpacingPx
                !isLastColumn -> horizontalSpacingPx / 2
                else -> 0
            }
        }
    }

    /**
     * Calculate vertical spacing (top and bottom)
     */
    private fun calculateVerticalSpacing(outRect: Rect, isFirstRow: Boolean, isLastRow: Boolean) {
        // The whole gap sits on the lower row's top. The rows' bottoms stay 0, except the last
        // row, so the gap is not counted twice.
        if (uniformVerticalSpacing) {
            // Uniform vertical spacing - each row after the first gets the full gap on top
            outRect.top = if (isFirstRow && includeTopEdge) verticalSpacingPx
            else if (!isFirstRow) verticalSpacingPx
            else 0

            outRect.bottom = if (isLastRow && includeBottomEdge) verticalSpacingPx
            else 0
        } else {
            // Inner gaps are split in half between adjacent rows
            outRect.top = when {
                // An odd value loses a pixel between rows, since both halves round down: 5 gives
                // 2+2.
                isFirstRow && includeTopEdge -> verticalSpacingPx
                !isFirstRow -> verticalSpacingPx / 2
                else -> 0
            }
            outRect.bottom = when {
                isLastRow && includeBottomEdge -> verticalSpacingPx
                !isLastRow -> verticalSpacingPx / 2
                else -> 0
            }
        }
    }

    /**
     * Apply universal spacing to ALL items based on every position
     */
    private fun applyItemSpacing(outRect: Rect) {
        // Apply spacing for every item position
        outRect.top += topSpacingPx       // Add top spacing to every item
        // These add to the gaps set earlier, so between two rows the bottom of one and the top of
        // the next both apply. For example, 4dp top and 4dp bottom add 8dp to the row gap.
        outRect.bottom += bottomSpacingPx // Add bottom spacing to every item
        outRect.left += leftSpacingPx     // Add left spacing to every item
        outRect.right += rightSpacingPx   // Add right spacing to every item
    }

    /**
     * Apply extra edge spacing for specific positions
     */
    private fun applyEdgeExtraSpacing(
        outRect: Rect,
        isFirstRow: Boolean,
        isLastRow: Boolean,
        isFirstColumn: Boolean,
        isLastColumn: Boolean
    ) {
        // Apply extra spacing for specific edge positions
        if (isFirstRow) {
            // Extras are added whatever the include*Edge flags say, so they still apply when edges
            // are disabled.
            outRect.top += firstRowExtraTopPx      // Extra top spacing for first row
        }
        if (isLastRow) {
            outRect.bottom += lastRowExtraBottomPx // Extra bottom spacing for last row
        }
        if (isFirstColumn) {
            outRect.left += firstColumnExtraLeftPx      // Extra left spacing for first column
        }
        if (isLastColumn) {
            outRect.right += lastColumnExtraRightPx // Extra right spacing for last column
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero. At densityDpi 440, 8dp gives 2.75 * 8 = 22px; at 420 it gives
        // 21px.
        return if (dp == 0) 0 else (context.resources.displayMetrics.densityDpi.toFloat() / 160 * dp).toInt()
    }
}
