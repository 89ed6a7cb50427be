package com.solbevia.fespli.lineup

import android.content.Context
import com.solbevia.fespli.model.Lineup
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell

/**
 * Callbacks a lineup screen supplies: handling item taps (the lineup may be null), creating grid
 * and list cells, fetching a lineup by index, and exposing the current search query and filter.
 */
interface LineupListener {
    fun onClickLineupItem(lineupItem: LineupItem, lineup: Lineup?)
    fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell
    fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell
    fun fetchLineup(index: Int): Lineup
    val searchQuery: String
    val lineupFilter: LineupFilter
}
