/*
 * Spaces grid cells: rows after the first get spacing on top, and columns after the first get half
 * of it on the left.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // E.g. spacing 10, spanCount 2 and position 3 give top 10 and left 5; odd spacing rounds
        // down.
        val line = position / spanCount
        val column = position % spanCount

        val topSpacing = if (line == 0) 0 else spacing
        val leftSpacing = if (column == 0) 0 else spacing / 2

        outRect.set(leftSpacing, topSpacing, 0, 0)
    }
}
