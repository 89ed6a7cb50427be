/*
 * Models the kinds of rows a merch order screen can list, and each data subclass carries the
 * order, item, price or address that its row shows.
 */
package com.solbevia.fespli.merch_order

import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem

sealed class MerchOrderViewItem {

    data class Header(
            val merchOrder: MerchOrder
    ) : MerchOrderViewItem()

    /**
     * ItemSection and Space are singletons with no data, so every such row compares equal.
     */
    object ItemSection : MerchOrderViewItem()

    data class ItemCell(
            val merchOrderItem: MerchOrderItem
    ) : MerchOrderViewItem()

    data class TotalPrice(
            val merchOrder: MerchOrder
    ) : MerchOrderViewItem()

    data class Price(
            val title: String?,
            val value: Int
    ) : MerchOrderViewItem()

    data class Address(
            val address: String?
    ) : MerchOrderViewItem()

    object Space : MerchOrderViewItem()

}
