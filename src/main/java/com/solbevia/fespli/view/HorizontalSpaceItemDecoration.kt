package com.solbevia.fespli.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal strip: the first item gets [margin] on the left, every item [space] on the right
 * except the last, which gets [margin].
 */
class HorizontalSpaceItemDecoration(private val space: Int, private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        val left = if (position == 0) margin else 0
        val right = if (position == itemCount - 1) margin else space
        outRect.set(left, 0, right, 0)
    }
}
