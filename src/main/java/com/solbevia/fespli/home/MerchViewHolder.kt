/*
 * Home-list row with a horizontal RecyclerView of merch cards and a read more button. The item
 * decoration and the button listener are attached once in init, so repeated binds do not add extra
 * spacing. Each bind sets this holder's own layout manager and a new MerchItemsAdapter that is
 * limited to maxItemCount items.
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

class MerchViewHolder(
    val view: View,
    private val maxItemCount: Int,
    val listener: HomeRecyclerViewListener) : HomeRecyclerViewHolder(view), View.OnClickListener {

    /**
     * Values in dp, turned into pixels in init for HorizontalSpaceItemDecoration.
     */
    private val leftMargin = 15f
    private val spaceWidth = 10f

    private val layoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    private var recyclerView: RecyclerView = view.findViewById(R.id.home_merch_recycler_view)

    private val readMoreButton: AppCompatButton

    init {
        val spaceWidth = itemView.context.dpToPx(spaceWidth).toInt()
        val leftMargin = itemView.context.dpToPx(leftMargin).toInt()
        recyclerView.addItemDecoration(
            HorizontalSpaceItemDecoration(spaceWidth, leftMargin)
        )
        readMoreButton = view.findViewById(R.id.home_merch_read_more_button)
        readMoreButton.setOnClickListener(this)
    }

    fun bind(items: HomeItem.MerchItems) {
        recyclerView.setHasFixedSize(true)
        // The same LayoutManager instance is assigned again on every bind, and only this holder's
        // RecyclerView uses it.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = MerchItemsAdapter(items, maxItemCount, listener)
    }

    /**
     * The read more button is the only view registered here, so any click opens more merch.
     */
    override fun onClick(v: View?) {
        listener.onMerchMoreButtonClick()
    }
}
