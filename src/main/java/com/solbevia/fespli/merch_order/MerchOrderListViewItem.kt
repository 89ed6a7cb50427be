/*
 * Row kinds of the merch order list; reloadData in MerchOrderListFragment emits the Space,
 * SectionHeader, ItemCell and TotalPrice rows.
 */
package com.solbevia.fespli.merch_order

import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem

sealed class MerchOrderListViewItem {
    object Space : MerchOrderListViewItem()
    data class SectionHeader(val merchOrder: MerchOrder) : MerchOrderListViewItem()
    /**
     * Also carries its order, so a click can open that order's detail.
     */
    data class ItemCell(val merchOrderItem: MerchOrderItem, val merchOrder: MerchOrder) : MerchOrderListViewItem()
    data class Fee(val title: String, val detail: String) : MerchOrderListViewItem()
    data class TotalPrice(val merchOrder: MerchOrder) : MerchOrderListViewItem()
}
