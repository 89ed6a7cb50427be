package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whom a reservation order is placed for: the holder of a ticket, or the user without a ticket.
 */
sealed class TicketOwner : Parcelable {
    @Parcelize
    data class TicketCustomer(val ticket: Ticket) : TicketOwner()

    @Parcelize
    object NoTicketOwner : TicketOwner()

    /**
     * How many are ordered when no quantity is chosen: one, for the owner.
     */
    val quantity: Int
        get() = 1

    val ticketId: Int?
        get() = when (this) {
            is TicketCustomer -> ticket.id
            NoTicketOwner -> null
        }
}
