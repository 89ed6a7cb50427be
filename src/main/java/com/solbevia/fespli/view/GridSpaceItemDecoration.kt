package com.solbevia.fespli.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of [spanCount] columns: rows after the first get [space] above, columns after the first get
 * half of [space] on the left.
 */
class GridSpaceItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val top = if (position / spanCount == 0) 0 else space
        val left = if (position % spanCount == 0) 0 else space / 2
        outRect.set(left, top, 0, 0)
    }
}
