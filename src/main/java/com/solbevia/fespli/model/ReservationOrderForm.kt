package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.CreateReservationBulkOrderParams
import com.solbevia.fespli.api.CreateReservationOrderParams
import app.ui2.MiscUtils
import kotlinx.parcelize.Parcelize
import util.getAppState

/**
 * Parcelable so a form can travel between screens; the reservation, payment step and order type
 * together decide which endpoint is called.
 */
@Parcelize
data class ReservationOrderForm(
    val reservation: Reservation,
    val formType: PaymentStep,
    val orderType: OrderType
) : Parcelable {
    /**
     * Routes one order request by payment step. Single and Payment post a single-order request,
     * and Batch and PaymentBatch post a batch keyed by the batch's reservation id.
     */
    fun createOrdersFromSource(
        context: Context,
        ticket: TicketOwner,
        party: Party?,
        quantity: Int?,
        paymentMethodType: PaymentMethodType?,
        stripeToken: String?
    ): yk.f_2<List<ReservationOrder>> {
        // With no app state, api or reservation order api, nothing is sent and the result is an
        // error carrying "api not found".
        return context.getAppState()?.value?.api?.reservationOrderApi?.let { orderApi ->
            when (formType) {
                is PaymentStep.Single -> {
                    // A null quantity falls back to the ticket's own quantity. The response
                    // resource maps to at most one order, so the list may be empty.
                    jl.o_2(
                        orderApi.createReservationOrder(
                            CreateReservationOrderParams(
                                ticket.ticketId, party?.id, formType.orderable.id,
                                quantity ?: ticket.quantity, paymentMethodType, stripeToken
                            )
                        ),
                        ReservationOrderListMapper
                    )
                }
                is PaymentStep.Batch -> {
                    // The batch request is built from the batch itself, which receives the ticket,
                    // party and payment details. Its response maps to a list of orders.
                    jl.o_2(
                        orderApi.createReservationOrderBatch(
                            formType.batch.detail.reservation.reservationId,
                            formType.batch.toBatchParams(
                                quantity ?: ticket.quantity,
                                paymentMethodType,
                                stripeToken,
                                ticket,
                                party
                            )
                        ),
                        ReservationOrderMapperAlt
                    )
                }
                is PaymentStep.Payment -> {
                    jl.o_2(
                        orderApi.createReservationOrder(
                            CreateReservationOrderParams(
                                ticket.ticketId, party?.id, formType.orderable.id,
                                quantity ?: ticket.quantity, paymentMethodType, stripeToken
                            )
                        ),
                        ReservationOrderListMapperAlt
                    )
                }
                is PaymentStep.PaymentBatch -> {
                    jl.o_2(
                        orderApi.createReservationOrderBatch(
                            formType.batch.detail.reservation.reservationId,
                            formType.batch.toBatchParams(
                                quantity ?: ticket.quantity,
                                paymentMethodType,
                                stripeToken,
                                ticket,
                                party
                            )
                        ),
                        ReservationOrderMapperSecond
                    )
                }
            }
        } ?: yk.f_2.j(Error("api not found"))
    }

    /**
     * Chooses the ticket owner and party from the order type, then delegates. Bulk uses its own
     * endpoint, and NotDetermine always fails.
     */
    fun createOrders(
        context: Context,
        quantity: Int?,
        paymentMethodType: PaymentMethodType?,
        stripeToken: String?
    ): yk.f_2<List<ReservationOrder>> =
        when (val type = orderType) {
            is OrderType.Individual -> {
                createOrdersFromSource(
                    context,
                    TicketOwner.TicketCustomer(type.ticket),
                    null,
                    quantity, paymentMethodType,
                    stripeToken
                )
            }
            is OrderType.PartyOrder -> {
                createOrdersFromSource(
                    context,
                    TicketOwner.TicketCustomer(type.ticket),
                    type.party,
                    quantity,
                    paymentMethodType,
                    stripeToken
                )
            }
            is OrderType.Bulk -> {
                // A bulk order sends every ticket id with the Single step's orderable id. Any
                // other payment step yields a "Not implemented" error without a request.
                val tickets = type.tickets
                context.getAppState()?.value?.api?.let { api ->
                    when (formType) {
                        is PaymentStep.Single -> {
                            val ticketIds = tickets.map { ticket -> ticket.id }
                            jl.o_2(
                                api.reservationOrderApi.createReservationBulkOrders(
                                    CreateReservationBulkOrderParams(formType.orderable.id, ticketIds)
                                ),
                                apiResToReservationOrder
                            )
                        }
                        else -> yk.f_2.j(Error("Not implemented"))
                    }
                } ?: yk.f_2.j(Error("api not found"))
            }
            is OrderType.NotDetermine -> MiscUtils.failure("Unexpected")
            is OrderType.EmptyOrderType -> {
                // Ordering with no ticket uses NoTicketOwner and no party.
                createOrdersFromSource(
                    context, TicketOwner.NoTicketOwner, null,
                    quantity, paymentMethodType, stripeToken
                )
            }
        }

    /**
     * Null when a batch holds no non-null orderable.
     */
    val firstOrderable: ReservationOrderable?
        get() {
            // Flattens every orderable list in map iteration order and takes the first non-null
            // entry.
            fun firstOrderableOf(batch: ReservationOrderBatch): ReservationOrderable? =
                batch.orderables
                    .flatMap { it.value }
                    .filterNotNull()
                    .firstOrNull()

            return when (val type = formType) {
                is PaymentStep.Single -> type.orderable
                is PaymentStep.Payment -> type.orderable
                is PaymentStep.Batch -> firstOrderableOf(type.batch)
                is PaymentStep.PaymentBatch -> firstOrderableOf(type.batch)
            }
        }
}
