/*
 * Holder for custom home sections; it finds the FrameLayout container inside the inflated
 * home_custom layout.
 */
package com.solbevia.fespli.home

import android.view.View
import android.widget.FrameLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.model.HomeItem

internal class CustomViewHolder(val view: View) : HomeRecyclerViewHolder(view) {
  val container: FrameLayout = view.findViewById(R.id.home_custom)

  fun bind(item: HomeItem.Custom) {
  }
}
