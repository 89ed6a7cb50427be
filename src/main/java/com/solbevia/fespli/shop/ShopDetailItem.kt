/*
 * Closed set of row kinds, each variant wrapping the data one row shows: a shop, an Int duration,
 * an orderable, a section title or a list of orders.
 */
package com.solbevia.fespli.shop

import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderable

sealed class ShopDetailItem {
    data class Header(val shop: Shop) : ShopDetailItem()
    data class Duration(val duration: Int) : ShopDetailItem()
    data class Orderable(val orderable: ShopOrderable) : ShopDetailItem()
    data class SectionHeader(val title: String) : ShopDetailItem()
    data class Orders(val orders: List<ShopOrder>) : ShopDetailItem()
}
