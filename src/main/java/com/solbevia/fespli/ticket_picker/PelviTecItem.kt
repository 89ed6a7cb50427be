/*
 * Rows of the ticket picker list: an optional message header, one cell per ticket with its
 * selected flag, and a footer button.
 */
package com.solbevia.fespli.ticket_picker

import com.solbevia.fespli.model.Ticket

sealed class PelviTecItem {
    data class Header(val description: String) : PelviTecItem()
    data class Cell(val ticket: Ticket, val selected: Boolean) : PelviTecItem()
    data class Footer(val buttonTitle: String, val isEnabled: Boolean) : PelviTecItem()
}
