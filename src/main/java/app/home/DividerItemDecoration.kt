/*
 * Sets only the bottom offset, so every item gets bottomSpacing in pixels below it.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val bottomSpacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = bottomSpacing
    }
}
