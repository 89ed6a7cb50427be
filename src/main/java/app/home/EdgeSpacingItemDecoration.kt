/*
 * Sets edgeSpacing left of the first item and right of the last one, innerSpacing right of every
 * other item, and verticalSpacing above and below each.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingItemDecoration(private val innerSpacing: Int, private val edgeSpacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        val leftSpacing = if (position == 0) edgeSpacing else 0 // First item gets left padding
        // E.g. with three items, inner 8 and edge 16, the left/right pairs are 16/8, 0/8 and 0/16;
        // a lone item gets 16 on both sides.
        val rightSpacing =
            if (position == itemCount - 1) edgeSpacing else innerSpacing // Last item gets right padding

        outRect.set(leftSpacing, verticalSpacing, rightSpacing, verticalSpacing)
    }
}
