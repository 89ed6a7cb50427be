/*
 * Holds a reservation with a form type and an order type, and turns them into order requests.
 * createOrder picks the customer and party from the order type, then createOrdersFromSource picks
 * the API call and response mapper from the form type. Bulk orders skip that step and call the
 * bulk endpoint directly. Every path returns an Observable of created orders, or an error
 * Observable when no API is found or the case is not handled.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.CreateReservationBulkOrderParams
import com.solbevia.fespli.api.CreateReservationOrderParams
import kotlinx.parcelize.Parcelize
import com.solbevia.fespli.extension.store
import io.reactivex.Observable

/**
 * The Parcelize plugin writes only the three constructor properties; title, subtitle, orderable
 * and confirmMessage are recomputed from them after restore.
 */
@Parcelize
data class ReservationOrderForm(
    val reservation: Reservation,
    val formType: ReservationFormType,
    val orderType: ReservationOrderType
) : Parcelable {
    /**
     * A form for one orderable: paid orderables go through the payment form, free ones are
     * ordered directly.
     */
    constructor(reservation: Reservation, orderType: ReservationOrderType, orderable: ReservationOrderable) : this(
        reservation,
        if (orderable.requirePayment) ReservationFormType.Payment(orderable) else ReservationFormType.Single(orderable),
        orderType
    )

    /**
     * Null when there is no orderable, which for batch forms happens when every list in the batch
     * is empty or holds only nulls.
     */
    val title: String?
        get() = orderable?.title

    val subtitle: String?
        get() = orderable?.subtitle

    val confirmMessage: String?
        get() = reservation.confirmMessage

    fun buttonTitle(context: Context): String = reservation.distributionMethod.buttonLabel(context)

    /**
     * Sends one request chosen by formType for the given customer and optional party. Single and
     * Payment post one order for the orderable, while the batch kinds post to the batch endpoint.
     * Payment kinds use the payment mappers.
     */
    fun createOrdersFromSource(
        context: Context,
        ticket: Customer,
        party: Party?,
        quantity: Int?,
        paymentMethodType: PaymentMethodType?,
        paymentMethodId: String?
    ): Observable<List<ReservationOrder>> {
        // If the store, its state, the API or the order API is missing, no request is sent and the
        // caller gets an error Observable.
        return context.store?.state?.api?.reservationOrderApi?.let { orderApi ->
            when (formType) {
                is ReservationFormType.Single -> {
                    // A null quantity falls back to the customer's own: with quantity null and
                    // getQuantity() returning 2, the request asks for 2.
                    orderApi.createReservationOrder(
                        CreateReservationOrderParams(
                            ticket.ticketId, party?.id, formType.orderable.id,
                            quantity ?: ticket.getQuantity(), paymentMethodType, paymentMethodId
                        )
                    ).map(ReservationOrderListMapper)
                }
                is ReservationFormType.Batch -> {
                    // Batch requests use the id of the batch detail's reservation and apply the
                    // same quantity fallback as the Single branch.
                    orderApi.createReservationOrderBatch(
                        formType.batch.detail.reservation.id,
                        formType.batch.asParams(
                            quantity ?: ticket.getQuantity(),
                            paymentMethodType,
                            paymentMethodId,
                            ticket,
                            party
                        )
                    ).map(ReservationOrderBatchMapper)
                }
                is ReservationFormType.Payment -> {
                    orderApi.createReservationOrder(
                        CreateReservationOrderParams(
                            ticket.ticketId, party?.id, formType.orderable.id,
                            quantity ?: ticket.getQuantity(), paymentMethodType, paymentMethodId
                        )
                    ).map(ReservationOrderPaymentListMapper)
                }
                is ReservationFormType.PaymentBatch -> {
                    orderApi.createReservationOrderBatch(
                        formType.batch.detail.reservation.id,
                        formType.batch.asParams(
                            quantity ?: ticket.getQuantity(),
                            paymentMethodType,
                            paymentMethodId,
                            ticket,
                            party
                        )
                    ).map(ReservationOrderPaymentBatchMapper)
                }
            }
        } ?: Observable.error(Error("api not found"))
    }

    /**
     * Maps the order type to a customer and a party, then delegates. Payment values default to
     * null for orders without payment.
     */
    fun createOrder(
        context: Context,
        quantity: Int?,
        paymentMethodType: PaymentMethodType? = null,
        paymentMethodId: String? = null
    ): Observable<List<ReservationOrder>> =
        when (val type = orderType) {
            is ReservationOrderType.Individual -> {
                createOrdersFromSource(
                    context,
                    Customer.TicketCustomer(type.ticket),
                    null,
                    quantity, paymentMethodType,
                    paymentMethodId
                )
            }
            is ReservationOrderType.PartyOrder -> {
                createOrdersFromSource(
                    context,
                    Customer.TicketCustomer(type.ticket),
                    type.party,
                    quantity,
                    paymentMethodType,
                    paymentMethodId
                )
            }
            is ReservationOrderType.Bulk -> {
                // Bulk orders send only the orderable id and the ticket ids, so quantity and
                // payment arguments are not used. Only a Single form type is handled, and other
                // form types give a "Not implemented" error.
                val tickets = type.tickets
                context.store?.state?.api?.let { api ->
                    when (formType) {
                        is ReservationFormType.Single -> {
                            val ticketIds = tickets.map { ticket -> ticket.id }
                            api.reservationOrderApi.createReservationBulkOrder(
                                CreateReservationBulkOrderParams(formType.orderable.id, ticketIds)
                            ).map(apiResToReservationOrder)
                        }
                        else -> Observable.error(Error("Not implemented"))
                    }
                } ?: Observable.error(Error("api not found"))
            }
            is ReservationOrderType.NotDetermine -> Observable.error(Error("Unexpected"))
            is ReservationOrderType.User -> {
                // Ordering with no ticket orders for the user, with no party.
                createOrdersFromSource(
                    context, Customer.UserCustomer, null,
                    quantity, paymentMethodType, paymentMethodId
                )
            }
        }

    /**
     * Single and Payment forms return their orderable directly. Batch forms return the first
     * non-null orderable across the batch's value lists, in iteration order: lists [null, a] then
     * [b] give a.
     */
    val orderable: ReservationOrderable?
        get() {
            fun firstOrderableOf(batch: ReservationOrderBatch): ReservationOrderable? =
                batch.orderables
                    .flatMap { it.value }
                    .filterNotNull()
                    .firstOrNull()

            return when (val type = formType) {
                is ReservationFormType.Single -> type.orderable
                is ReservationFormType.Payment -> type.orderable
                is ReservationFormType.Batch -> firstOrderableOf(type.batch)
                is ReservationFormType.PaymentBatch -> firstOrderableOf(type.batch)
            }
        }
}
