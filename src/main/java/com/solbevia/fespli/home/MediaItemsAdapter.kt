/*
 * Adapter for a horizontal list that shows at most maxItemCount entries of a MediaItems group as
 * cards with a title and thumbnail, and reports taps to the listener. The adapter itself is the
 * click listener on every card background. Each bind stores the adapter position in that view's
 * tag, and onClick reads the tag back to find the tapped item.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.HomeItem

open class MediaItemsAdapter(
    private val mediaItems: HomeItem.MediaItems,
    private val maxItemCount: Int,
    val listener: HomeRecyclerViewListener
) : RecyclerView.Adapter<MediaItemsAdapter.ViewHolder>()
    , View.OnClickListener {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.home_media_item_image)
        val titleTextView: TextView = view.findViewById(R.id.home_media_item_title)
        val backgroundView: View = view.findViewById(R.id.home_media_item_background)
    }
    override fun getItemCount(): Int {
        // Caps the count, so with 12 items and maxItemCount 5 only positions 0 to 4 are ever
        // bound. onBindViewHolder and onClick therefore index only within the list.
        return Math.min(mediaItems.data.size, maxItemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.home_media_item, parent, false)
        val holder = ViewHolder(itemView)
        // The listener is registered once per holder. Because the current position comes from the
        // tag, a recycled holder needs no new listener.
        holder.backgroundView.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mediaItems.data[position]
        holder.backgroundView.tag = position
        holder.titleTextView.text = item.title
        holder.imageView.setImage(item.thumbnail)
    }

    override fun onClick(v: View?) {
        // A null view, or a view whose tag is not an Int, is ignored.
        val position = v?.tag as? Int ?: return
        listener.onMediaItemClick(mediaItems.data[position])
    }

}
