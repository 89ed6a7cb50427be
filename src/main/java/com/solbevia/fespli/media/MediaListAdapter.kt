/*
 * Binds a fixed list of Media into RecyclerView rows that show a thumbnail and a title, and passes
 * row taps to a listener. Each row's background view holds its adapter position in its tag, which
 * is set at bind time. The adapter is the one click listener for all rows and reads that tag back
 * to find the tapped item. Store colors are applied once, when a row is inflated, not on each
 * bind.
 */
package com.solbevia.fespli.media

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.MediaListItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Media

class MediaListAdapter(
    private val items: List<Media>,
    private val listener: MediaListRecyclerViewListener
) : RecyclerView.Adapter<MediaListAdapter.ViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val store = parent.context.store
        return parent
            .bindingInflate<MediaListItemBinding>(R.layout.media_list_item)
            .apply {
                // Null when there is no store or state, so the row then binds with no colors.
                colors = store?.state?.colors
                // Applies the colors binding right away, before the row is first measured.
                executePendingBindings()
            }
            .root
            .let(::ViewHolder)
            .apply { backgroundView.setOnClickListener(this@MediaListAdapter) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rewritten on every bind because recycled holders move: a holder first bound at 0 and
        // reused at 7 must report 7.
        holder.backgroundView.tag = position
        holder.imageView.setImage(items[position].thumbnail)
        holder.titleTextView.text = items[position].title
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View?) {
        // Taps on views with no Int tag are ignored.
        val position = v?.tag as? Int ?: return
        listener.onItemClick(items[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.media_list_item_image)
        val titleTextView: TextView = view.findViewById(R.id.media_list_item_title)
        val backgroundView: View = view.findViewById(R.id.media_list_item_background)
    }
}
