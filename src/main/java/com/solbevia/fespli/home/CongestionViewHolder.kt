/*
 * Hosts the congestion section of the home list: a horizontal RecyclerView of congestion cells and
 * a read-more button. Each bind resets the layout manager and the item decorations. It then
 * installs a fresh CongestionItemsAdapter over the given data, using the cap stored at creation. A
 * tap on the button goes to the listener's onCongestionMoreButtonClick.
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

internal class CongestionViewHolder(val view: View, private val maxItemCount: Int?, val listener: HomeRecyclerViewListener)
  : HomeRecyclerViewHolder(view), View.OnClickListener {
  /**
   * Both values are in dp. Each bind converts them to pixels and passes them as the two
   * HorizontalSpaceItemDecoration arguments.
   */
  private val leftMargin = 15.0f
  private val spaceWidth = 10.0f

  private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
  private var recyclerView: RecyclerView = view.findViewById(R.id.home_congestion_recycler_view)
  private val readMoreButton: AppCompatButton = view.findViewById(R.id.home_congestion_read_more_button)
  /**
   * These hold the decorations added by the last bind, so the next bind can remove them first.
   * Both are null before the first bind.
   */
  private var congestionDecoration: HorizontalSpaceItemDecoration? = null
  private var spacingDecoration: HorizontalSpaceItemDecoration? = null

  init {
    // The holder itself is the click listener, and it is set only on this button, so onClick needs
    // no view check.
    readMoreButton.setOnClickListener(this)
  }

  fun bind(items: HomeItem.Congestions) {
    recyclerView.setHasFixedSize(true)
    recyclerView.setLayoutManager(layoutManager)

    val spaceItemDecoration = HorizontalSpaceItemDecoration(itemView.context.dpToPx(spaceWidth).toInt(),
        itemView.context.dpToPx(leftMargin).toInt())
    spacingDecoration?.let{ recyclerView.removeItemDecoration(it) }
    spacingDecoration = spaceItemDecoration
    recyclerView.addItemDecoration(spaceItemDecoration)
    // Both the spacing decoration and the conditional decoration are replaced on rebind, so
    // decorations do not accumulate.
    congestionDecoration?.let{ recyclerView.removeItemDecoration(it) }
    congestionDecoration = null
    // The extra decoration is added only for more than four entries. In that case
    // CongestionItemsAdapter gives cells a fixed 80 dp width instead of sharing the screen.
    if (items.data.size > 4) {
      val c = itemView.context
      congestionDecoration = HorizontalSpaceItemDecoration(c.dpToPx(spaceWidth).toInt(),
          c.dpToPx(leftMargin).toInt())
      recyclerView.addItemDecoration(congestionDecoration!!)
    }

    // A new adapter per bind means every rebind rebuilds the cell views from the new data.
    recyclerView.setAdapter(CongestionItemsAdapter(items, maxItemCount, listener))
  }

  override fun onClick(v: View?) {
    listener.onCongestionMoreButtonClick()
  }
}
