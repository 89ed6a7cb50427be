/*
 * Rows for the transfer list: one header, then one per method.
 */
package com.solbevia.fespli.ticket_transfer

sealed class TicketTransferItem {
    object Header : TicketTransferItem()
    data class Item(val method: TicketTransferMethod) : TicketTransferItem()
}
