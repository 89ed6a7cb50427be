/*
 * Sealed, parcelable set of order shapes: one ticket, a list of tickets, one ticket with a party,
 * EmptyOrderType, or a NotDetermine list of tickets.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OrderType : Parcelable {
    @Parcelize
    data class Individual(val ticket: Ticket) : OrderType()

    @Parcelize
    data class Bulk(val tickets: List<Ticket>) : OrderType()

    @Parcelize
    data class PartyOrder(val ticket: Ticket, val party: Party) : OrderType()

    @Parcelize
    object EmptyOrderType : OrderType()

    @Parcelize
    data class NotDetermine(val tickets: List<Ticket>) : OrderType()
}
