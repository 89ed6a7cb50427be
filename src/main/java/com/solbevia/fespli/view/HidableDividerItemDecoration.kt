/*
 * Each row's divider is decided once per pass by hasDivider, and the same answer is used both when
 * reserving space in getItemOffsets and when drawing in onDraw, so a hidden divider leaves neither
 * a line nor a gap; rows that keep theirs get DividerItemDecoration's usual offsets.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A DividerItemDecoration that leaves out the divider, and its space, after rows whose holder is a
 * [NoDivider] or a [ConditionalDivider] answering false.
 */
class HidableDividerItemDecoration(context: Context, private val orientation: Int) :
    DividerItemDecoration(context, orientation) {

    /**
     * A marker only: a holder implementing it never gets a divider.
     */
    interface NoDivider

    /**
     * For holders whose need depends on bound data; it is asked again on every offset and draw
     * pass.
     */
    interface ConditionalDivider {
        fun needsDivider(): Boolean
    }

    /**
     * One Rect reused for every child in each draw pass.
     */
    private val bounds = Rect()

    /**
     * NoDivider is checked first, so it wins for a holder implementing both interfaces.
     */
    private fun hasDivider(parent: RecyclerView, view: View): Boolean =
        when (val holder = parent.getChildViewHolder(view)) {
            is NoDivider -> false
            is ConditionalDivider -> holder.needsDivider()
            else -> true
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent, view)) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            // Zero offsets give this row no space for a divider.
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable set, nothing is drawn.
        val divider = drawable ?: return
        if (parent.layoutManager == null) return
        c.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Must match getItemOffsets, or a divider would be drawn over a row that reserved no
            // space for it.
            if (!hasDivider(parent, child)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == VERTICAL) {
                // Adding the translation lets the divider follow the row while it is animated.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                // The divider fills the bottom of the decorated bounds, the space getItemOffsets
                // reserved, e.g. bottom 300 and intrinsic height 2 draw from 298 to 300.
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + child.translationX.roundToInt()
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
        c.restore()
    }
}
