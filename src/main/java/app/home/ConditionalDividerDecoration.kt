/*
 * Overrides f so that view holders implementing NoDividerMarker, or DividerAware holders whose
 * hasDivider returns false, get outRect zeroed. Every other holder goes to the superclass's f.
 */
package app.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.e_2

class ConditionalDividerDecoration(context: Context?) : e_2(context) {
    interface NoDividerMarker
    interface DividerAware {
        fun hasDivider(): Boolean
    }

    override fun f(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        if (holder is NoDividerMarker || (holder is DividerAware && !holder.hasDivider())) {
            outRect.set(0, 0, 0, 0)
        } else {
            super.f(outRect, view, parent, state)
        }
    }
}
