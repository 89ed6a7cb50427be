/*
 * Models a line of a shop order, built from the included resources of an order response and shown
 * with a formatted quantity.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderItemData
import com.solbevia.fespli.api.ShopOrderableData
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.Serializable

/**
 * One line of a shop order: the orderable, how many and the line price.
 */
@Serializable
@Parcelize
data class ShopOrderItem(
    val id: Int,
    val quantity: Int,
    val price: Int,
    val orderable: ShopOrderable? = null,
) : Parcelable {
    /**
     * The quantity in the "shop_order_quantity" format.
     */
    fun quantityText(context: Context): String =
        String.format(context.getStringByName("shop_order_quantity") ?: "%d", quantity)

    companion object {
        // Every ShopOrderItemData with a numeric id becomes an item, whichever order it belongs
        // to; ShopOrder.fromData keeps only the ids its order refers to.
        fun listFromIncluded(included: List<ReservationIncludedData>): List<ShopOrderItem> =
            included.filterIsInstance<ShopOrderItemData>().mapNotNull { data ->
                val id = data.id.toIntOrNull() ?: return@mapNotNull null
                // Null when the item has no orderable relationship; no included orderable then
                // matches, unless one has a null id.
                val orderableId = data.relationships?.orderable?.data?.id
                // An orderable that is not included leaves orderable null, but the item is still
                // kept.
                ShopOrderItem(
                    id = id,
                    quantity = data.attributes.quantity,
                    price = data.attributes.price,
                    orderable = included.filterIsInstance<ShopOrderableData>()
                        .firstOrNull { it.id == orderableId }
                        ?.let { ShopOrderable(it) },
                )
            }
    }
}
