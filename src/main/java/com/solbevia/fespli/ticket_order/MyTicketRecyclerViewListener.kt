/*
 * Callback contract for the ticket list, with one method per clickable item type, called by the
 * view holders with the item stored on the clicked view.
 */
package com.solbevia.fespli.ticket_order

interface MyTicketRecyclerViewListener {
    fun onActionButtonClick(item: MyTicketItem.ActionItem)
    fun onTicketOrderItemClick(item: MyTicketItem.TicketOrderItem)
    fun onTicketBundleItemClick(item: MyTicketItem.TicketBundleItem)
    fun onReservationOrderItemClick(item: MyTicketItem.ReservationOrderItem)
    fun onReservationOrderBundleItemClick(item: MyTicketItem.ReservationOrderBundleItem)
    fun onPassBundleItemClick(item: MyTicketItem.PassBundleItem)
}
