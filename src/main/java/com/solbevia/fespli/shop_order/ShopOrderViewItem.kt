/*
 * Models each kind of row on a shop order screen as one closed set of cases, so a `when` over them
 * can cover every row type.
 */
package com.solbevia.fespli.shop_order

import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderItem

sealed class ShopOrderViewItem {
    data class Header(val shopOrder: ShopOrder) : ShopOrderViewItem()
    object ItemSection : ShopOrderViewItem()
    data class ItemCell(val shopOrderItem: ShopOrderItem) : ShopOrderViewItem()
    data class Price(val title: String?, val value: Int) : ShopOrderViewItem()
    data class TotalPrice(val shopOrder: ShopOrder) : ShopOrderViewItem()
    object Space : ShopOrderViewItem()
}
