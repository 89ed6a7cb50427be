/*
 * Models a shop order and builds it from an API resource plus the response's included resources.
 * fromResponse and fromCollectionResponse unwrap the response and pass each resource, with one
 * shared included list, to fromData. fromData copies the attributes and resolves the shop and the
 * items from that included list by id. It returns null, so the order is dropped, when the id is
 * not numeric or the shop is not included. paied and orderByNearness both read only status, to
 * decide whether the cart is used up and where the order sorts in a list.
 */
package com.solbevia.fespli.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * An order placed at a shop, with its items and the shop from the included data.
 */
@Serializable
@Parcelize
data class ShopOrder(
    val id: Int,
    val title: String? = null,
    val price: Int,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val url: String? = null,
    val status: ShopOrderStatus,
    @Serializable(with = DateSerializer::class) val createdAt: Date,
    @Serializable(with = DateSerializer::class) val updatedAt: Date? = null,
    @Serializable(with = DateSerializer::class) val statusUpdatedAt: Date? = null,
    val referenceNumber: String? = null,
    val stripePaymentIntentId: String? = null,
    val stripePaymentIntentClientSecret: String? = null,
    val voucherUrl: String? = null,
    val duration: Int? = null,
    val totalDuration: Int? = null,
    val totalDurationMin: Int? = null,
    val cartId: Int? = null,
    val ticketId: Int? = null,
    val shop: Shop,
    val items: List<ShopOrderItem>,
) : Parcelable {
    /** The reference number as a size x size QR code; null without a reference number. */
    fun qrCodeBitmap(size: Int): Bitmap? = referenceNumber?.let { qrCodeBitmap(it, size) }

    /** Paid (or its payment is being processed), so its cart is used up. */
    val paied: Boolean
        get() = when (status) {
            // Only these four statuses count as unpaid; any other status, PAYMENT_PROCESSING
            // included, falls to else and counts as paid.
            ShopOrderStatus.INIT, ShopOrderStatus.WAITING_FOR_PAYMENT, ShopOrderStatus.CANCELED, ShopOrderStatus.UNKNOWN -> false
            else -> true
        }

    /**
     * Lists are ordered, and orders built from API responses, only through these functions.
     */
    companion object {
        /**
         * Orders to pay first, then orders being prepared or waiting to be picked up, then the
         * rest (picked up, cancelled); the newest first within each group.
         */
        fun orderByNearness(list: List<ShopOrder>): ArrayList<ShopOrder> {
            // Three groups: 0 is payment still open, 1 is ordered but not yet picked up, and 2 is
            // everything else, which includes INIT, CANCELED and UNKNOWN.
            fun rank(order: ShopOrder): Int = when (order.status) {
                ShopOrderStatus.WAITING_FOR_PAYMENT, ShopOrderStatus.PAYMENT_PROCESSING -> 0
                ShopOrderStatus.ORDERED, ShopOrderStatus.PREPARING_FOR_PICKUP, ShopOrderStatus.WAITING_FOR_PICKUP -> 1
                else -> 2
            }
            // Example: A (WAITING_FOR_PAYMENT, oldest), B (CANCELED, newest) and C (ORDERED) sort
            // to A, C, B. The rank beats the date, and the date only orders orders of one rank.
            // The input list is left as it is.
            return ArrayList(list.sortedWith(compareBy<ShopOrder> { rank(it) }.thenByDescending { it.createdAt }))
        }

        fun fromData(
            data: APIResourceData<ShopOrderAttributes, ShopOrderRelationships>,
            included: List<ReservationIncludedData>,
        ): ShopOrder? {
            // A non-numeric id makes the whole order null instead of throwing.
            val id = data.id.toIntOrNull() ?: return null
            val attributes = data.attributes
            val relationships = data.relationships
            // itemIds is null when there is no items relationship, and the filter below then
            // yields an empty item list.
            val itemIds = relationships?.items?.data?.map { it.id }
            // The customer only matters when its type is "ticket"; any other customer leaves
            // ticketId null.
            val customer = relationships?.customer?.data
            // The shop is matched by comparing its Int id as a string with the relationship id. If
            // no included shop matches, `return null` inside the argument list makes fromData
            // return null. Items keep the order of the included list, not the order of the
            // relationship.
            return ShopOrder(
                id = id,
                title = attributes.title,
                price = attributes.price,
                fee = attributes.fee,
                konbiniPaymentFee = attributes.konbiniPaymentFee,
                url = attributes.url,
                status = ShopOrderStatus.fromString(attributes.status),
                createdAt = attributes.createdAt,
                updatedAt = attributes.updatedAt,
                statusUpdatedAt = attributes.statusUpdatedAt,
                referenceNumber = attributes.referenceNumber,
                stripePaymentIntentId = attributes.stripePaymentIntentId,
                stripePaymentIntentClientSecret = attributes.stripePaymentIntentClientSecret,
                voucherUrl = attributes.voucherUrl,
                duration = attributes.duration,
                totalDuration = attributes.totalDuration,
                totalDurationMin = attributes.totalDurationMin,
                cartId = relationships?.cart?.data?.id?.toIntOrNull(),
                ticketId = if (customer?.type == "ticket") customer.id.toIntOrNull() else null,
                shop = Shop.fromIncluded(included).firstOrNull { it.id.toString() == relationships?.shop?.data?.id } ?: return null,
                items = ShopOrderItem.listFromIncluded(included).filter { itemIds?.contains(it.id.toString()) ?: false },
            )
        }

        /**
         * When included is missing it becomes empty, so no shop can be found and the result is
         * null.
         */
        fun fromResponse(
            response: APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>
        ): ShopOrder? = fromData(response.data, response.included ?: emptyList())

        /**
         * Orders that fromData rejects are left out, so the result can be shorter than
         * response.data.
         */
        fun fromCollectionResponse(
            response: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
        ): List<ShopOrder> {
            // One included list serves every order, so shops and items can be shared between
            // orders.
            val included = response.included ?: emptyList()
            return response.data.mapNotNull { fromData(it, included) }
        }
    }
}
