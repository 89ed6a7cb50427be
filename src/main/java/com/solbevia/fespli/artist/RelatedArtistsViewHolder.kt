/*
 * Shows related artists in a horizontal carousel and forwards the carousel's item and like taps to
 * the artist-detail listener. The item decoration is added once in init, so rebinding does not
 * stack spacing. Each bind either refreshes the current adapter or builds a new
 * LineupItemCarouselAdapter. List and grid cells come from the shared view factory.
 */
package com.solbevia.fespli.artist

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.lineup.LineupItemCarouselAdapter
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.MusicVideo
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewListener

class RelatedArtistsViewHolder(
    val view: View,
    val listener: ArtistDetailRecyclerViewListener
) : ArtistDetailRecyclerViewHolder(view), View.OnClickListener, LineupRecyclerViewListener {

    /**
     * Margins are in dp and are turned into pixels in init.
     */
    private val leftMargin = 15f
    private val spaceWidth = 8f
    private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    private var recyclerView: RecyclerView = view.findViewById(R.id.artist_detail_related_artists_carousel_recycler_view)
    /**
     * Holds the list given to the current adapter, and is compared with the next bind's list to
     * decide whether to rebuild.
     */
    private var boundLineupItems: Any? = null

    init {
        // Spacing and left margin are converted with dpToPx and truncated by toInt, so fractional
        // pixels are dropped.
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(itemView.context.dpToPx(spaceWidth).toInt(), itemView.context.dpToPx(leftMargin).toInt()))
    }

    fun bind(relatedArtists: ArtistDetailItem.RelatedArtists) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.isFocusable = false

        // The adapter is created on the first bind and whenever the lineupItems list differs from
        // the one it holds. Otherwise the bind just refreshes it.
        val adapter = recyclerView.adapter
        // The == check uses equals, so a new list with equal contents also keeps the old adapter
        // and only notifies it.
        if (adapter != null && boundLineupItems == relatedArtists.lineupItems) {
            adapter.notifyDataSetChanged()
        } else {
            boundLineupItems = relatedArtists.lineupItems
            recyclerView.adapter = LineupItemCarouselAdapter(relatedArtists.lineupItems, this)
        }
    }

    /**
     * Reads a MusicVideo from the clicked view's tag and does nothing when the tag holds anything
     * else.
     */
    override fun onClick(v: View?) {
        val video = v?.tag as? MusicVideo ?: return
        listener.onMusicVideoClick(video)
    }

    override fun onLineupLikeButtonClick(item: LineupItem) {
        listener.onRelatedArtistLikeButtonClick(item)
    }

    override fun onLineupItemClick(item: LineupItem) {
        listener.onRelatedArtistClick(item)
    }

    /**
     * Carousel taps and list-item taps both lead to the same related-artist callback.
     */
    override fun onLineupCarouselItemClick(item: LineupItem) {
        listener.onRelatedArtistClick(item)
    }

    override fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell {
        return FESPLIKit.viewFactory.lineupRecyclerViewListCell(context)
    }

    override fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell {
        return FESPLIKit.viewFactory.lineupRecyclerViewGridCell(context)
    }
}
