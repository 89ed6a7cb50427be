/*
 * Defines the row kinds the shop order list is built from: a header, one cell per ordered item,
 * price and total rows, and data-free divider and spacer rows.
 */
package app.orderlist

import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderItem

sealed class OrderListItem {
    data class Header(val shopOrder: ShopOrder) : OrderListItem()
    data class ItemCell(val shopOrderItem: ShopOrderItem) : OrderListItem()
    object Divider : OrderListItem()
    data class Price(val title: String?, val value: Int) : OrderListItem()
    object Spacer : OrderListItem()
    data class TotalPrice(val shopOrder: ShopOrder) : OrderListItem()
}
