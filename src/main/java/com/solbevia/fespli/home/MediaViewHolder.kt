/*
 * Home-list row that holds a horizontal RecyclerView of media cards and a read more button. The
 * spacing decoration and the button listener are set once in init, because addItemDecoration
 * appends, so adding it on every bind would stack decorations. bind then attaches this holder's
 * horizontal layout manager and a new MediaItemsAdapter for the given group.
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

class MediaViewHolder(
    val view: View,
    private val maxItemCount: Int,
    val listener: HomeRecyclerViewListener
)

    : HomeRecyclerViewHolder(view), View.OnClickListener {

    /**
     * Values in dp, converted to pixels in init and passed to HorizontalSpaceItemDecoration as its
     * spacing and left margin.
     */
    private val leftMargin = 15f
    private val spaceWidth = 10f

    private val layoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    private var recyclerView: RecyclerView = view.findViewById(R.id.home_media_recycler_view)

    private val readMoreButton: AppCompatButton

    init {
        val spaceWidth = itemView.context.dpToPx(spaceWidth).toInt()
        val leftMargin = itemView.context.dpToPx(leftMargin).toInt()
        recyclerView.addItemDecoration(
            HorizontalSpaceItemDecoration(spaceWidth, leftMargin)
        )
        readMoreButton = view.findViewById(R.id.home_media_read_more_button)
        readMoreButton.setOnClickListener(this)
    }

    fun bind(items: HomeItem.MediaItems) {
        recyclerView.setHasFixedSize(true)
        // One LayoutManager per holder is reused across binds, since a LayoutManager cannot serve
        // two RecyclerViews at once.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = MediaItemsAdapter(items, maxItemCount, listener)
    }

    /**
     * Only the read more button is registered with this listener, so every click here is that
     * button.
     */
    override fun onClick(v: View?) {
        listener.onMediaMoreButtonClick()
    }
}
