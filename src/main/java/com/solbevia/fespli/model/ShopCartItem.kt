package com.solbevia.fespli.model

import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartItemData
import com.solbevia.fespli.api.ShopOrderableData
import kotlinx.serialization.Serializable

/**
 * A line of a shop cart: the orderable, how many, the line price, and whether one more may be
 * added.
 */
@Serializable
data class ShopCartItem(
    val id: Int,
    val quantity: Int,
    val price: Int,
    val canIncrement: Boolean,
    val orderable: ShopOrderable,
) {
    /** The item can be taken out (decremented) while the cart holds any of it. */
    val canRemove: Boolean
        get() = quantity > 0

    companion object {
        fun fromIncluded(included: List<ReservationIncludedData>): List<ShopCartItem> =
            included.filterIsInstance<ShopCartItemData>().mapNotNull { data ->
                val id = data.id.toIntOrNull() ?: return@mapNotNull null
                val orderableId = data.relationships?.orderable?.data?.id
                val orderable = included.filterIsInstance<ShopOrderableData>()
                    .firstOrNull { it.id == orderableId }
                    ?.let { ShopOrderable(it) } ?: return@mapNotNull null
                ShopCartItem(id, data.attributes.quantity, data.attributes.price, data.attributes.canIncrement, orderable)
            }
    }
}
