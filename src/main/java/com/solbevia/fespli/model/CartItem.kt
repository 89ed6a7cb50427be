/*
 * Builds cart lines from a response's included records. Each cart-item record is paired with the
 * merch orderable record that its relationship points to, which is looked up in the same included
 * list.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.CartItemData
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.Serializable

/**
 * A line of the merch cart: the orderable, how many, the line price, and whether one more may be
 * added.
 */
@Serializable
data class CartItem(
    val id: Int,
    val quantity: Int,
    val price: Int,
    val canIncrement: Boolean,
    val orderable: MerchOrderable,
) {
    /**
     * True whenever at least one piece is in the line.
     */
    val canRemove: Boolean
        get() = quantity > 0

    companion object {
        /**
         * A record is skipped when its id is not numeric or its orderable is not among the
         * included records. So an item pointing at orderable "12" yields nothing unless orderable
         * "12" is also included.
         */
        fun fromIncluded(included: List<ReservationIncludedData>): List<CartItem> =
            included.filterIsInstance<CartItemData>().mapNotNull { data ->
                val id = data.id.toIntOrNull() ?: return@mapNotNull null
                // The ids are compared as strings against the orderable records' ids, and the
                // first match wins.
                val orderableId = data.relationships?.orderable?.data?.id
                val orderable = included.filterIsInstance<MerchOrderableData>()
                    .firstOrNull { it.id == orderableId }
                    ?.let { MerchOrderable(it) } ?: return@mapNotNull null
                CartItem(id, data.attributes.quantity, data.attributes.price, data.attributes.canIncrement, orderable)
            }
    }
}
