/*
 * Models each row of a ticket order payment list as one sealed subtype, so an exhaustive `when`
 * must handle every kind, while Space holds no data and is a single shared instance.
 */
package com.solbevia.fespli.ticket_order

import com.solbevia.fespli.model.TicketOrderable

sealed class TicketOrderPaymentItem {

    object Space : TicketOrderPaymentItem()

    data class Orderable(
        val orderable: TicketOrderable
    ) : TicketOrderPaymentItem()

    /**
     * canAdd and canRemove are only flags, and nothing here limits value.
     */
    data class Quantity(
        val title: String,
        val value: Int,
        val canAdd: Boolean,
        val canRemove: Boolean
    ) : TicketOrderPaymentItem()

    data class Price(
        val title: String?,
        val value: Int
    ) : TicketOrderPaymentItem()

    data class Customer(
        val userAddress: String?,
        val editable: Boolean
    ) : TicketOrderPaymentItem()

    data class Payment(
        val method: String?,
        val editable: Boolean
    ) : TicketOrderPaymentItem()

    data class Info(
        val title: String?,
        val detail: String?
    ) : TicketOrderPaymentItem()
}
