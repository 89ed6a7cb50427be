/*
 * Row holder that shows a section title, with the divider decoration told to skip this row.
 */
package com.solbevia.fespli.artist

import android.view.View
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.view.HidableDividerItemDecoration

class SectionHeaderViewHolder(
    val view: View
): ArtistDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
    val titleTextView: TextView = view.findViewById(R.id.artist_detail_seciton_header_title)

    fun bind(item: ArtistDetailItem.SectionHeader) {
        titleTextView.text = item.title
    }
}
