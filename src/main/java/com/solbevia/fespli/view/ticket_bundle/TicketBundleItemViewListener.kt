/*
 * Callback that TicketBundleItemView calls when its button is clicked, passing the bound ticket.
 */
package com.solbevia.fespli.view.ticket_bundle

import com.solbevia.fespli.model.Ticket

interface TicketBundleItemViewListener {
    fun onTicketBundleItemButtonClick(view: TicketBundleItemView, ticket: Ticket)
}
