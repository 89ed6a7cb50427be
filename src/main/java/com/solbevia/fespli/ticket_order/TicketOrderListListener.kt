/*
 * Lets a host such as TicketOrderListFragment receive taps on an order in the list.
 */
package com.solbevia.fespli.ticket_order

import com.solbevia.fespli.model.TicketOrder

interface TicketOrderListListener {
    fun onTicketOrderClick(order: TicketOrder)
}
