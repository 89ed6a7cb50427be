/*
 * Pads grid cells by adapter position: 16dp outer margins left and right, 8dp between columns, 8dp
 * below every cell and 8dp above the first row.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.dpToPx

class GridSpanDecoration(private val spanCount: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = view.context
        val position = parent.getChildAdapterPosition(view)
        // E.g. spanCount 3, position 5 gives row 1, column 2, so left 8dp, right 16dp, bottom 8dp
        // and the top is left untouched.
        val row = position / spanCount
        val col = position % spanCount


        outRect.left = if (col == 0) dpToPx(16f, context).toInt() else dpToPx(8f, context).toInt()
        if (col == spanCount - 1) outRect.right = dpToPx(16f, context).toInt()
        if (row == 0) outRect.top = dpToPx(8f, context).toInt()
        outRect.bottom = dpToPx(8f, context).toInt()
    }
}
