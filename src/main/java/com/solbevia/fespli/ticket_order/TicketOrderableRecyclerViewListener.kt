/*
 * Receives the clicks dispatched by the list's view holders, with one callback per clickable row
 * kind.
 */
package com.solbevia.fespli.ticket_order

interface TicketOrderableRecyclerViewListener {
    fun onActionButtonClick(item: TicketOrderableItem.ActionItem)
    fun onOrderableItemClick(item: TicketOrderableItem.OrderableItem)
    fun onReservationItemClick(item: TicketOrderableItem.ReservationItem)
}
