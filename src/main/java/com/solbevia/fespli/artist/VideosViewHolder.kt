/*
 * Shows a horizontal carousel of music videos inside an artist detail row and passes taps on a
 * video to the screen's listener. Spacing is set up once when the holder is built. Each bind then
 * installs a new VideosAdapter that gets this holder as its click listener, and onClick reads the
 * MusicVideo back from the tapped view's tag.
 */
package com.solbevia.fespli.artist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.model.MusicVideo
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration

class VideosViewHolder(val view: View, val listener: ArtistDetailRecyclerViewListener) : ArtistDetailRecyclerViewHolder(view), View.OnClickListener {
    private val recyclerView: RecyclerView = view.findViewById(R.id.artist_detail_video_carousel_recycler_view)
    private val leftMargin = 15f
    private val spaceWidth = 8f
    private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * The decoration is added here and not in bind, because bind can run many times for a recycled
     * holder and each addItemDecoration call would add another copy of the spacing.
     */
    init {
        val space = itemView.context.dpToPx(spaceWidth).toInt()
        val margin = itemView.context.dpToPx(leftMargin).toInt()
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(space, margin))
    }

    fun bind(videos: ArtistDetailItem.Videos) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        // A new adapter is made on every bind, so items from the previously bound row are never
        // kept.
        recyclerView.adapter = VideosAdapter(videos, this)
        recyclerView.isFocusable = false
    }

    override fun onClick(v: View?) {
        // A null view, or a tag that is not a MusicVideo, ends the call without notifying the
        // listener.
        val video = v?.tag as? MusicVideo ?: return
        listener.onMusicVideoClick(video)
    }
}
