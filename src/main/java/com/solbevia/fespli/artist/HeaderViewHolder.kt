/*
 * Row holder that passes a header item straight to its custom header view.
 */
package com.solbevia.fespli.artist

import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.artist.ArtistDetailHeaderView

class HeaderViewHolder(
    val view: ArtistDetailHeaderView
) : ArtistDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {

    fun bind(item: ArtistDetailItem.Header) {
        view.bind(item)
    }
}
