/*
 * Sets per-item gaps for a RecyclerView grid, using the row, column, span count and header flag
 * that GridIndexTable gives for each adapter position. Outer columns get sideMargin, inner gaps
 * get horizontalSpacing, and headers get no vertical space.
 */
package com.solbevia.fespli.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val sideMargin: Int,
    private val upAndDownMargin: Int,
    private val indexTable: GridIndexTable
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        val spanCount = indexTable.spanCountAt(position)
        val column = indexTable.columnAt(position)

        // RecyclerView zeroes outRect before each call, so an inner gap comes only from the
        // right-hand item's left offset. For example, the gap between columns 0 and 1 is
        // horizontalSpacing.
        when (column) {
            0 -> outRect.left = sideMargin
            else -> outRect.left = horizontalSpacing
        }

        // With three spans, only column 2 gets a right margin. A one-item row is both first and
        // last, so it gets sideMargin on both sides.
        if (column == spanCount - 1) {
            outRect.right = sideMargin
        }

        // Headers still get the left and right offsets set above.
        when (indexTable.isHeader(position)) {
            true -> {
                outRect.top = 0
                outRect.bottom = 0
            }
            false -> {
                when (indexTable.rowAt(position)) {
                    // Only row 0 gets a top margin. Later rows are separated by the previous row's
                    // verticalSpacing, which also becomes the bottom margin of the last row.
                    0 -> outRect.top = upAndDownMargin
                }

                outRect.bottom = verticalSpacing
            }
        }
    }
}
