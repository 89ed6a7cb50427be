/*
 * Adapter for the artist's video carousel. It inflates data-bound rows coloured from the store's
 * state, and fills each row with a title and thumbnail. Each row's background carries its
 * MusicVideo as a tag, with the owning VideosViewHolder set as the click listener.
 */
package com.solbevia.fespli.artist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ArtistDetailVideoItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull

open class VideosAdapter(
    private val videos: ArtistDetailItem.Videos,
    val parent: VideosViewHolder
) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return videos.videos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosAdapter.ViewHolder {
        val binding: ArtistDetailVideoItemBinding = parent.bindingInflate(R.layout.artist_detail_video_item)
        // Colors may be null if the store or its state is missing, and they are set once per
        // created view, not per bind.
        binding.colors = parent.context.getStore()?.state?.colors
        // Applies the colors binding right away, instead of waiting for the next frame.
        binding.executePendingBindings()

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: VideosAdapter.ViewHolder, position: Int) {
        val context = holder.imageView.context ?: return

        holder.titleTextView.setTextOrNull(videos.videos[position].title)
        // The tag tells the shared click listener which video was tapped.
        holder.backgroundView.tag = videos.videos[position]
        holder.backgroundView.setOnClickListener(parent)
        // The thumbnail is loaded without fitting, and the drawable named no_image is passed as
        // the fallback.
        holder.imageView.setImage(videos.videos[position].thumbnail, null, fit = false, fallbackImage = context.getDrawableByName("no_image"))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.artist_detail_video_item_title)
        val backgroundView: View = view.findViewById(R.id.artist_detail_video_item_background)
        val imageView: ImageView = view.findViewById(R.id.artist_detail_video_item_image)
    }
}
