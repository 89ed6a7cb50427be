/*
 * Holder for the headline section: a horizontal RecyclerView of headline cards. It adds one
 * spacing decoration at creation. Each bind sets a new HeadlinesAdapter with the column count that
 * HomeAdapter chooses from the screen width.
 */
package com.solbevia.fespli.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration

internal class HeadlineViewHolder(val view: View, val listener: HomeRecyclerViewListener) : HomeRecyclerViewHolder(view) {
  companion object {
    private const val spaceWidth = 8.0f
    private const val leftMargin = 15.0f

    /**
     * The width is the screen width minus two margins and one space, converted from dp to pixels,
     * divided by the column count. At 3 px per dp on a 1080 px screen with one column: (1080 -
     * 114) / 1 = 966. HomeAdapter passes only 1 or 2.
     */
    fun calcWidth(c: Context, numberOfColumn: Int): Int {
      return (c.resources.displayMetrics.widthPixels - c.dpToPx(leftMargin * 2 + spaceWidth).toInt()) / numberOfColumn
    }
  }

  private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
  private var recyclerView: RecyclerView

  init {
    recyclerView = view.findViewById(R.id.home_headline_recycler_view)

    // The decoration is added in init rather than in bind, so it is attached once per holder and
    // rebinds do not stack it.
    val spaceItemDecoration = HorizontalSpaceItemDecoration(itemView.context.dpToPx(spaceWidth).toInt(),
        itemView.context.dpToPx(leftMargin).toInt())
    recyclerView.addItemDecoration(spaceItemDecoration)
  }

  fun bind(headlines: HomeItem.Headlines, numberOfColumn: Int) {
    recyclerView.setHasFixedSize(true)
    recyclerView.setLayoutManager(layoutManager)
    recyclerView.setAdapter(HeadlinesAdapter(headlines, listener, numberOfColumn))
    recyclerView.isFocusable = false
  }
}
