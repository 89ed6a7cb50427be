/*
 * Draws one external link row, with an icon and title taken from the link's type. The Link is
 * stored as the background's tag and read back on click, so a single listener instance serves
 * whatever item was bound last.
 */
package com.solbevia.fespli.artist

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.model.Link

class LinkViewHolder(
    val view: View,
    val listener: ArtistDetailRecyclerViewListener
) : ArtistDetailRecyclerViewHolder(view), View.OnClickListener {
    private val bgView: View = view.findViewById(R.id.artist_detail_link_background)
    private val iconImageView: ImageView = view.findViewById(R.id.artist_detail_link_icon_image)
    val titleTextView: TextView = view.findViewById(R.id.artist_detail_link_title)

    fun bind(link: ArtistDetailItem.Link) {
        iconImageView.setImageDrawable(link.link.type.drawable(view.context))
        titleTextView.text = link.link.type.title(view.context)
        bgView.tag = link.link
        bgView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A missing view or a tag that is not a Link ends the click without a callback.
        val link = v?.tag as? Link ?: return
        listener.onLinkClick(link)
    }
}
