/*
 * Shows the congestion entries as a horizontal row of cells, each with an icon and a label, up to
 * an optional cap. Every cell is sized from how many entries the data holds. CongestionViewHolder
 * creates a new instance on each bind. The nested ViewHolder keeps the inflated views, so binding
 * only sets text, icon and size.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.model.HomeItem
import kotlin.math.max

internal open class CongestionItemsAdapter(private val congestions: HomeItem.Congestions,
                                           private val maxItemCount: Int?,
                                           val listener: HomeRecyclerViewListener)
  : RecyclerView.Adapter<CongestionItemsAdapter.ViewHolder>() {
  /**
   * A null cap shows every entry; otherwise the count is the smaller of the cap and the list size,
   * e.g. a cap of 3 with 5 entries gives 3.
   */
  override fun getItemCount(): Int = maxItemCount?.let { Math.min(congestions.data.size, it) } ?: congestions.data.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.home_congestion_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val c = holder.itemView.context

    holder.labelTextView.text = congestions.data[position].title
    holder.iconImageView.setImageDrawable(congestions.data[position].iconDrawable(c))

    // Up to four items share the screen width; more items scroll with a fixed width
    val w = if (congestions.data.size <= 4) {
      // The width uses the full data size, not the capped count. For example, 3 entries on a 1080
      // px screen give 360 px per cell. max(1, …) keeps the divisor above zero.
      c.screenWidth() / max(1, congestions.data.size)
    } else {
      c.dpToPx(80.0f).toInt()
    }
    // The height is a fixed 96 dp in both width cases.
    holder.container.layoutParams = ViewGroup.LayoutParams(w, c.dpToPx(96.0f).toInt())
  }

  internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: LinearLayout = view.findViewById(R.id.home_congestion_item_container)
    val iconImageView: ImageView = view.findViewById(R.id.home_congestion_item_icon)
    val labelTextView: TextView = view.findViewById(R.id.home_congestion_item_label)
  }
}
