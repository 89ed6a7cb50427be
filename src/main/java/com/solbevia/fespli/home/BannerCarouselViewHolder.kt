package com.solbevia.fespli.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration

/**
 * Hosts a nested horizontal list of carousel banners inside one home row. The layout manager and
 * spacing decoration are created once per holder, and each bind gives the list a fresh
 * BannerCarouselAdapter.
 */
class BannerCarouselViewHolder(val view: View, val listener: HomeRecyclerViewListener) : HomeRecyclerViewHolder(view) {
    companion object {
        // リストアイテム左マージン
        private const val leftMargin = 15f
        // リストアイテム間隔
        private const val spaceWidth = 8f

        /**
         * Screen width in pixels minus 38dp, split evenly, e.g. 1080px at density 3 with 2 columns
         * gives (1080 - 114) / 2 = 483; zero columns throws ArithmeticException.
         */
        fun calcWidth(c: Context, numberOfColumn: Int): Int {
            return (c.resources.displayMetrics.widthPixels - c.dpToPx(38f).toInt()) / numberOfColumn
        }
    }

    private var recyclerView: RecyclerView
    private val layoutManager: RecyclerView.LayoutManager

    init {
        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView = view.findViewById(R.id.home_banner_carousel_recycler_view)
        // Added in init rather than bind, so rebinding a recycled holder does not stack extra
        // spacing.
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(itemView.context.dpToPx(spaceWidth).toInt(), itemView.context.dpToPx(leftMargin).toInt()))
    }

    fun bind(bannerCarousel: HomeItem.BannerCarousel) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        // A new adapter on every bind replaces any banners left from the previous carousel this
        // holder showed.
        recyclerView.adapter = BannerCarouselAdapter(bannerCarousel, listener)
        recyclerView.isFocusable = false
    }
}
