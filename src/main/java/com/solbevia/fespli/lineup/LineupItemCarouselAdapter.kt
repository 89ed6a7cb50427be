/*
 * Shows each lineup item as a card. onCreateViewHolder puts a list cell from FESPLIKit.viewFactory
 * inside the card, and onBindViewHolder sizes the card and binds the item into that cell, with the
 * listener, for carousel display.
 */
package com.solbevia.fespli.lineup

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewListener
import kotlin.math.min

open class LineupItemCarouselAdapter(private val items: List<LineupItem>, val listener: LineupRecyclerViewListener) :
        RecyclerView.Adapter<LineupItemCarouselAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: CardView

        init {
            container = view.findViewById(R.id.lineup_item_carousel_item_container)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.lineup_item_carousel_item)
        val viewHolder = ViewHolder(view)
        // The cell fills the card, and its first child is given FrameLayout params so it fills the
        // cell.
        val lineupItemCell = FESPLIKit.viewFactory.lineupRecyclerViewListCell(parent.context)
        lineupItemCell.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lineupItemCell.children.firstOrNull()?.apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // onBindViewHolder later looks up this cell as the card's first child.
        viewHolder.container.addView(lineupItemCell)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        viewHolder.container.apply {
            // Falls back to transparent when getColorByName returns null.
            setCardBackgroundColor(context.getColorByName("secondaryGroupedBackground") ?: Color.TRANSPARENT)
            // The cast assumes the card's parent gives it MarginLayoutParams; otherwise it throws
            // ClassCastException.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                // Width is the screen width minus 32 dp, capped at 343 dp: a 360 dp screen gives
                // 328 dp, a 411 dp screen gives 343 dp, then converted to pixels.
                it.width = context.dpToPx(min(343, context.screenWidthInDP() - 32).toFloat()).toInt()
                it.topMargin = context.dpToPx(16f).toInt()
                it.bottomMargin = context.dpToPx(16f).toInt()
            }
        }
        val item = items[position]
        (viewHolder.container.children.firstOrNull() as? LineupRecyclerViewCell)?.bindForCarousel(item, listener)
    }
}
