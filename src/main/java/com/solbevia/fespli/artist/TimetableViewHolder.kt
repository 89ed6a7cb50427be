/*
 * Hosts a timetable cell from the view factory inside a container and passes bound items and the
 * listener to it. Whether a divider is drawn depends on a boolean resource.
 */
package com.solbevia.fespli.artist

import android.view.View
import android.widget.FrameLayout

import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.artist.ArtistDetailTimetableCellView

class TimetableViewHolder(
    val view: View,
    val listener: ArtistDetailRecyclerViewListener
) : ArtistDetailRecyclerViewHolder(view), HidableDividerItemDecoration.ConditionalDivider {
    val container: FrameLayout = view.findViewById(R.id.artist_detail_timetable_container)
    private val cellView: ArtistDetailTimetableCellView = FESPLIKit.viewFactory.artistDetailTimetableCellView(view.context)

    init {
        // Added once here, so each holder owns exactly one cell that is reused across binds.
        container.addView(cellView)
    }

    fun bind(item: ArtistDetailItem.Timetable) {
        cellView.bind(item, listener)
    }

    /**
     * Read from resources on every call, so a resource qualifier can switch the divider per
     * configuration.
     */
    override fun needsDivider(): Boolean {
        return view.context.resources.getBoolean(R.bool.artist_detail_timetable_needs_divider)
    }
}
