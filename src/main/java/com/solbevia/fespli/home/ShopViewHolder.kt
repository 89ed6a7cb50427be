/*
 * Binds the home screen's shop section, a horizontal RecyclerView of shops with a read-more button
 * whose clicks go to the listener. The layout manager and spacing decoration are created once per
 * holder. Each bind installs a new ShopsAdapter, capped by maxItemCount, on the same RecyclerView.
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

class ShopViewHolder(val view: View, private val maxItemCount: Int, val listener: HomeRecyclerViewListener) : HomeRecyclerViewHolder(view), View.OnClickListener {

    private var recyclerView: RecyclerView = view.findViewById(R.id.home_shop_recycler_view)
    private val readMoreButton: AppCompatButton = view.findViewById(R.id.home_shop_read_more_button)
    private val leftMargin = 15F
    private val spaceWidth = 10F

    private val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        // The dp values become pixels, with 10 between items and 15 before the first item. This is
        // done in init because adding the decoration in bind would stack another copy on every
        // rebind.
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(itemView.context.dpToPx(spaceWidth).toInt(), itemView.context.dpToPx(leftMargin).toInt()))

        readMoreButton.setOnClickListener(this)
    }

    fun bind(items: HomeItem.Shops) {
        // The layout manager is the same instance on every bind, so setting it again reuses it
        // instead of creating a new one.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        val adapter = ShopsAdapter(items, maxItemCount, listener)
        recyclerView.adapter = adapter
    }

    override fun onClick(v: View?) {
        listener.onShopMoreButtonClick()
    }
}
