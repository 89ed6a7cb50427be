/*
 * Callback through which ticket transfer rows report the method that was tapped.
 */
package com.solbevia.fespli.ticket_transfer

interface TicketTransferRecyclerViewListener {
    fun onItemClick(method: TicketTransferMethod)
}
