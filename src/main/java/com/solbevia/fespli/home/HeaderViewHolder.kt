/*
 * Holder for the home header. It passes the menu items, the whole Home, the unread notification
 * count and the listener to HomeHeaderView. It carries the HidableDividerItemDecoration.NoDivider
 * marker.
 */
package com.solbevia.fespli.home

import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.home.HomeHeaderView

internal class HeaderViewHolder(val view: HomeHeaderView, val listener: HomeRecyclerViewListener) :
    HomeRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
  fun bind(menus: HomeItem.Menus, home: Home, unreadNotificationCount: Int) {
    view.bind(menus, home, unreadNotificationCount, listener)
  }
}
