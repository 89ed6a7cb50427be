/*
 * Shows the home screen's photo section as a horizontal nested list. Its adapter is rebuilt on
 * each bind from the given photos and the item cap. A read-more button reports to the listener.
 */
package com.solbevia.fespli.home

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration

class PhotoViewHolder(
        val view: View,
        private val maxItemCount: Int,
        val listener: HomeRecyclerViewListener
) : HomeRecyclerViewHolder(view), View.OnClickListener {
    /**
     * These are dp values. Both must be declared above recyclerView, because its initializer reads
     * them and would otherwise see 0.
     */
    private val leftMargin = 15f
    private val spaceWidth = 10f
    private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    private var recyclerView = view.findViewById<RecyclerView>(R.id.home_photo_recycler_view).apply {
        val spaceWidth = itemView.context.run { this.dpToPx(spaceWidth).toInt() }
        val leftMargin = itemView.context.run { this.dpToPx(leftMargin).toInt() }
        val decoration = HorizontalSpaceItemDecoration(spaceWidth, leftMargin)
        // Added once while the holder is built, so rebinding never adds more spacing.
        addItemDecoration(decoration)
    }
    private val readMoreButton = view.findViewById<AppCompatButton>(R.id.home_photo_read_more_button)

    init {
        readMoreButton.setOnClickListener(this)
    }

    fun bind(items: HomeItem.Photos) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = PhotosAdapter(items, maxItemCount, listener)
    }

    override fun onClick(v: View?) {
        // v is ignored, since only the read-more button uses this listener.
        listener.onPhotoMoreButtonClick()
    }
}
