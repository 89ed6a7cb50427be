// Stand-in for com.shuhart:stickyheader (not served by the registries here): the members the app calls.
package com.shuhart.stickyheader

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws the header of the first visible item's section over the list, pushed up by the next section's header. */
class StickyHeaderItemDecorator<SVH : RecyclerView.ViewHolder>(
    private val adapter: StickyAdapter<SVH, *>
) : RecyclerView.ItemDecoration() {
    private var header: SVH? = null
    private var boundPosition = RecyclerView.NO_POSITION

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(this)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = adapter.getHeaderPositionForItem(position)
        if (headerPosition == RecyclerView.NO_POSITION) return // a row with no header gets none drawn
        val holder = header ?: adapter.onCreateHeaderViewHolder(parent).also { header = it }
        val view = holder.itemView
        if (headerPosition != boundPosition || view.width != parent.width) {
            adapter.onBindHeaderViewHolder(holder, headerPosition)
            boundPosition = headerPosition
            measure(view, parent)
        }
        var top = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && childPosition != headerPosition &&
                adapter.getHeaderPositionForItem(childPosition) == childPosition && child.top < view.height) {
                top = child.top - view.height
                break
            }
        }
        c.save()
        c.translate(0f, top.toFloat())
        view.draw(c)
        c.restore()
    }

    private fun measure(view: View, parent: ViewGroup) {
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
