/*
 * Models a ticket order, built from an API resource plus the included resources; fromResponse and
 * fromCollectionResponse both go through fromData. Flags derived from status, refNumber of the
 * items and expireAt drive what the UI offers. statusBadge and badges turn the status text into a
 * device-made Tag for display.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.extension.getStringByName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * An order of tickets. Once paid it waits to be published; its tickets can be published (sent to
 * the user's ticket list) when every item has its reference number.
 */
@Serializable
@Parcelize
data class TicketOrder(
    val id: Int,
    val title: String? = null,
    val price: Int,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val status: TicketOrderStatus,
    val refNumber: String? = null,
    @Serializable(with = DateSerializer::class) val createdAt: Date,
    @Serializable(with = DateSerializer::class) val expireAt: Date? = null,
    val stripePaymentIntentId: String? = null,
    val stripePaymentIntentClientSecret: String? = null,
    val voucherUrl: String? = null,
    val paymentMethodType: PaymentMethodType? = null,
    val paymentMethodId: String? = null,
    val items: List<TicketOrderItem>,
) : Parcelable {

    /**
     * isNotEmpty is needed because all {} is true on an empty list. Example: two items, one
     * without a refNumber, gives false.
     */
    val canPublish: Boolean
        get() = items.isNotEmpty() && items.all { it.refNumber != null }

    /**
     * Compared with the current time on each read, so the value can change between reads. No
     * expiry date means never expired.
     */
    val expired: Boolean
        get() = expireAt?.before(Date()) ?: false

    /** Paid, with its tickets waiting to be published to the user. */
    val needPublish: Boolean
        get() = status == TicketOrderStatus.WAITING_FOR_PUBLISHED

    /** Waiting for, or in, payment. */
    val pending: Boolean
        get() = status == TicketOrderStatus.WAITING_FOR_PAYMENT || status == TicketOrderStatus.PAYMENT_PROCESSING

    /** The status text as a tag keyed by the status; null when the status has no text. */
    fun statusBadge(context: Context): Tag? =
        status.text(context)?.let { Tag.forSingleInstance(it, status.name.lowercase()) }

    /**
     * Holds zero or one tag: empty when the status has no text.
     */
    fun badges(context: Context): List<Tag> = listOfNotNull(statusBadge(context))

    /**
     * The number of tickets in the "ticket_order_quantity" format.
     */
    fun quantityText(context: Context): String =
        String.format(context.getStringByName("ticket_order_quantity") ?: "%d", items.size)

    companion object {
        // A non-numeric id gives null, so a collection simply leaves that order out.
        fun fromData(data: TicketOrderData, included: List<TicketOrderableIncludedData>): TicketOrder? {
            val id = data.id.toIntOrNull() ?: return null
            // The relationship ids are strings, so each item's Int id is turned into a string to
            // match them.
            val itemIds = data.relationships.items.data.map { it.id }
            return with(data.attributes) {
                // Items are taken from all included items and keep the order of the included list.
                TicketOrder(
                    id = id,
                    title = title,
                    price = price,
                    fee = fee,
                    konbiniPaymentFee = konbiniPaymentFee,
                    status = status,
                    refNumber = refNumber,
                    createdAt = createdAt,
                    expireAt = expireAt,
                    stripePaymentIntentId = stripePaymentIntentId,
                    stripePaymentIntentClientSecret = stripePaymentIntentClientSecret,
                    voucherUrl = voucherUrl,
                    paymentMethodType = paymentMethodType,
                    paymentMethodId = paymentMethodId,
                    items = TicketOrderItem.itemsFromIncluded(included).filter { itemIds.contains(it.id.toString()) },
                )
            }
        }

        // A missing included list becomes empty, which leaves the order with no items and
        // canPublish false.
        fun fromResponse(response: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>): TicketOrder? =
            fromData(response.data, response.included ?: emptyList())

        // Orders that fromData rejects are left out.
        fun fromCollectionResponse(response: APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>): List<TicketOrder> {
            // The included list is shared by every order in the response.
            val included = response.included ?: emptyList()
            return response.data.mapNotNull { fromData(it, included) }
        }
    }
}
