/*
 * Holds one reservation order, built from an API resource whose orderable sits in the response's
 * included list. fromData looks up the orderable by id among the included orderable entries and
 * takes the ticket id from the customer relationship. The two fromResponse overloads feed it
 * either a single resource or a list that shares one included list. The badge, lottery title and
 * quantity helpers read their texts from the Context by resource name.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.ReservationOrderableData
import com.solbevia.fespli.extension.getStringByName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * An order for a reservation orderable (a lottery entry, a first-come booking or a pass
 * purchase), placed for the customer ticket ticketId or for the user (ticketId null).
 */
@Serializable
@Parcelize
data class ReservationOrder(
    val id: Int,
    @SerialName("batch_id") val batchId: String? = null,
    @SerialName("party_id") val partyId: Int? = null,
    val number: Int? = null,
    val quantity: Int,
    val status: ReservationOrderStatus,
    val priority: ReservationOrderPriority,
    @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date? = null,
    @SerialName("expire_at") @Serializable(with = DateSerializer::class) val expireAt: Date? = null,
    val price: Int? = null,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    @SerialName("voucher_url") val voucherUrl: String? = null,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id") val paymentMethodId: String? = null,
    @SerialName("stripe_payment_intent_id") val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret") val stripePaymentIntentClientSecret: String? = null,
    @SerialName("ticket_id") val ticketId: Int? = null,
    val orderable: ReservationOrderable? = null,
) : Parcelable {
    /**
     * An order that costs money, as opposed to a free one.
     */
    val isPaid: Boolean
        get() = (price ?: 0) > 0

    /**
     * The payment deadline has passed.
     */
    val expired: Boolean
        get() = expireAt?.before(Date()) ?: false

    /**
     * The ordered quantity in the "quantity" format.
     */
    /** The status text as a tag keyed by the status; null when the status has no text. */
    fun statusBadge(context: Context): Tag? =
        status.text(context)?.let { Tag.forSingleInstance(it, status.name.lowercase()) }

    /**
     * Holds at most one tag: the status badge, or none when the status has no text.
     */
    fun badges(context: Context): List<Tag> = listOfNotNull(statusBadge(context))

    /** The lottery result (win or lose); null before the draw. */
    fun titleForLottery(context: Context): String? = status.textForLottery(context)

    /**
     * Without a "quantity" string resource the format falls back to "%d", so a quantity of 3
     * becomes "3".
     */
    fun quantityText(context: Context): String =
        String.format(context.getStringByName("quantity") ?: "%d", quantity)

    /**
     * False when the order has no orderable; otherwise the orderable decides whether it is valid
     * for that date.
     */
    fun isAtFestivalDate(festivalDate: FestivalDate): Boolean =
        orderable?.isValidFor(festivalDate) ?: false

    companion object {
        /**
         * The orderable comes from the included data; the customer relationship names the ticket
         * the order was placed for, when it is a ticket.
         */
        fun fromData(
            data: APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>,
            included: List<ReservationIncludedData>,
        ): ReservationOrder? {
            // A non-numeric id drops the whole order, and the list overload then skips it.
            val id = data.id.toIntOrNull() ?: return null
            val attributes = data.attributes
            val orderableRef = data.relationships?.orderable?.data
            // When no included orderable matches, orderable stays null and the order is still
            // built.
            val orderable = included.filterIsInstance<ReservationOrderableData>()
                .firstOrNull { it.id == orderableRef?.id }
                ?.let { ReservationOrderable.fromData(it, included) }
            val customerRef = data.relationships?.customer?.data
            // Only a customer of type "ticket" sets ticketId: type "ticket" with id "42" gives 42.
            // Any other type, or a non-numeric id, leaves it null, which marks an order for the
            // user.
            val ticketId = if (customerRef?.type == "ticket") customerRef.id.toIntOrNull() else null
            // priority arrives as an Int and is mapped through ReservationOrderPriority.fromInt;
            // the other attributes are copied unchanged.
            return ReservationOrder(
                id = id,
                batchId = attributes.batchId,
                partyId = attributes.partyId,
                number = attributes.number,
                quantity = attributes.quantity,
                status = attributes.status,
                priority = ReservationOrderPriority.fromInt(attributes.priority),
                createdAt = attributes.createdAt,
                expireAt = attributes.expireAt,
                price = attributes.price,
                fee = attributes.fee,
                konbiniPaymentFee = attributes.konbiniPaymentFee,
                voucherUrl = attributes.voucherUrl,
                paymentMethodType = attributes.paymentMethodType,
                paymentMethodId = attributes.paymentMethodId,
                stripePaymentIntentId = attributes.stripePaymentIntentId,
                stripePaymentIntentClientSecret = attributes.stripePaymentIntentClientSecret,
                ticketId = ticketId,
                orderable = orderable,
            )
        }

        /**
         * A missing included list counts as empty, so the orderable then resolves to null.
         */
        fun fromResponse(
            response: APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>
        ): ReservationOrder? = fromData(response.data, response.included ?: emptyList())

        /**
         * The JvmName keeps this overload apart from the single-resource one, because both take an
         * APIResource and would otherwise erase to the same JVM signature.
         */
        @JvmName("listFromResponse")
        fun fromResponse(
            response: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
        ): List<ReservationOrder> {
            // Every order in the list is resolved against this same included list.
            val included = response.included ?: emptyList()
            // Orders with a non-numeric id are dropped instead of failing the whole list.
            return response.data.mapNotNull { fromData(it, included) }
        }
    }
}
