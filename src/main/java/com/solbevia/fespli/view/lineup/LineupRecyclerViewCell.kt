/*
 * Base for lineup list cells: subclasses fill this FrameLayout from a LineupItem, either as a
 * regular row whose tags can be hidden or as a carousel entry, and forward events to the given
 * listener.
 */
package com.solbevia.fespli.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.model.LineupItem

abstract class LineupRecyclerViewCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(item: LineupItem, isHiddenTags: Boolean, listener: LineupRecyclerViewListener?)

    abstract fun bindForCarousel(item: LineupItem, listener: LineupRecyclerViewListener?)
}
