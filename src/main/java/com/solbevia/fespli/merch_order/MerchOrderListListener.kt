/*
 * Callback through which the list reports a tapped item together with the order that contains it.
 */
package com.solbevia.fespli.merch_order

import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem

interface MerchOrderListListener {
    fun onMerchOrderItemClick(item: MerchOrderItem, order: MerchOrder)
}
