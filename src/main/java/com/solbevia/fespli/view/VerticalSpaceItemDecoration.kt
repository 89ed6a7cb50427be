package com.solbevia.fespli.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list: [space] below every item except the last, so items sit [space] apart.
 */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val bottom = if (parent.getChildAdapterPosition(view) == itemCount - 1) 0 else space
        outRect.set(0, 0, 0, bottom)
    }
}
