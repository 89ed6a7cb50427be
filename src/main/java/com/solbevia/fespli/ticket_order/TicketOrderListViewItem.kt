/*
 * Defines the row types of the ticket order list. Most rows wrap a whole TicketOrder, Fee rows
 * carry a plain title and value string, and Space holds no data.
 */
package com.solbevia.fespli.ticket_order

import com.solbevia.fespli.model.TicketOrder

sealed class TicketOrderListViewItem {
    object Space: TicketOrderListViewItem()
    data class SectionHeader(val order: TicketOrder): TicketOrderListViewItem()
    data class Cell(val order: TicketOrder): TicketOrderListViewItem()
    data class Fee(val title: String, val value: String): TicketOrderListViewItem()
    data class TotalPrice(val order: TicketOrder): TicketOrderListViewItem()
}
