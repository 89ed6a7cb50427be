/*
 * Turns cart records from the API into Cart values. fromData reads the cart's attributes and
 * relationships, then resolves its items and pickup date from the records included with the
 * response. The computed properties total the line prices and piece counts, and string looks up
 * localized text specific to the cart's group. fromResponse throws when the cart id is not
 * numeric, while fromCollectionResponse quietly drops such carts.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.Serializable

/**
 * The merch cart: its items, the chosen pickup date, and the fees and payment options that apply
 * when it is ordered.
 */
@Serializable
data class Cart(
    val id: Int,
    val group: String? = null,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val shippingFee: Int? = null,
    val shippingPolicy: ShippingPolicy? = null,
    val deliveryMethod: DeliveryMethod,
    val supportKonbiniPayment: Boolean? = null,
    val supportOnsitePayment: Boolean? = null,
    val expirationInterval: Int? = null,
    val items: List<CartItem>,
    val pickupDate: PickupDate? = null,
    val ticketId: Int? = null,
    val saleId: Int? = null,
) {
    /**
     * The sum of the item lines.
     */
    val itemsPrice: Int
        get() = items.sumOf { it.price }

    /**
     * The number of pieces in the cart for the cart badge; null when it is empty.
     */
    val badgeTitle: String?
        get() = items.sumOf { it.quantity }.takeIf { it > 0 }?.toString()

    /** The "<key>_<group>" text when the cart has a group and it is set, else the "<key>" text. */
    fun string(key: String, context: Context): String? =
        group?.takeIf { it.isNotEmpty() }?.let { context.getStringByName("${key}_$it") } ?: context.getStringByName(key)

    companion object {
        // Returns null only when the id is not numeric; every other missing relationship just
        // leaves its field empty or null.
        fun fromData(data: APIResourceData<CartAttributes, CartRelationships>, included: List<ReservationIncludedData>): Cart? {
            val id = data.id.toIntOrNull() ?: return null
            val relationships = data.relationships
            // Item ids stay strings because they are compared with each item's id turned back into
            // text; with no relationships the cart gets no items.
            val itemIds = relationships?.items?.data?.map { it.id } ?: emptyList()
            // The customer is read only for ticketId, which is set when the customer record's type
            // is "ticket" and its id is numeric.
            val customer = relationships?.customer?.data
            val pickupDateId = relationships?.pickupDate?.data?.id?.toIntOrNull()
            return with(data.attributes) {
                // Items are every cart item in the included list filtered to this cart's ids, so
                // they follow the included order rather than the relationship order. For example,
                // ids ["7","3"] with included items 3, 5, 7 give items 3 and 7.
                Cart(
                    id = id,
                    group = group,
                    fee = fee,
                    konbiniPaymentFee = konbiniPaymentFee,
                    shippingFee = shippingFee,
                    shippingPolicy = shippingPolicy,
                    deliveryMethod = deliveryMethod,
                    supportKonbiniPayment = supportKonbiniPayment,
                    supportOnsitePayment = supportOnsitePayment,
                    expirationInterval = expirationInterval,
                    items = CartItem.fromIncluded(included).filter { itemIds.contains(it.id.toString()) },
                    pickupDate = PickupDate.listFromIncludeData(included).firstOrNull { it.id == pickupDateId },
                    ticketId = if (customer?.type == "ticket") customer.id.toIntOrNull() else null,
                    saleId = relationships?.sale?.data?.id?.toIntOrNull(),
                )
            }
        }

        // A single cart with a non-numeric id fails with an IllegalStateException naming that id,
        // instead of returning null.
        fun fromResponse(response: APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>): Cart =
            fromData(response.data, response.included ?: emptyList())
                ?: throw IllegalStateException("cart id ${response.data.id} is not a number")

        // Every cart resolves its items and pickup date against the same shared included list.
        // Carts whose id is not numeric are skipped without error.
        fun fromCollectionResponse(response: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): List<Cart> {
            val included = response.included ?: emptyList()
            return response.data.mapNotNull { fromData(it, included) }
        }
    }
}
