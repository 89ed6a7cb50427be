/*
 * Callbacks that lineup cells report taps through, plus factories that create list and grid cells
 * for a given context.
 */
package com.solbevia.fespli.view.lineup

import android.content.Context
import com.solbevia.fespli.model.LineupItem

interface LineupRecyclerViewListener {
    fun onLineupItemClick(item: LineupItem)

    fun onLineupLikeButtonClick(item: LineupItem)

    fun onLineupCarouselItemClick(item: LineupItem)

    fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell
    fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell
}
