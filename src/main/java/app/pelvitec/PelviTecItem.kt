/*
 * Describes each picker row: header text, a ticket with its selection flag, or the footer button
 * state.
 */
package app.pelvitec

import com.solbevia.fespli.model.Ticket

sealed class PelviTecItem {
    data class Header(val description: String) : PelviTecItem()

    data class Footer(val buttonTitle: String, val isEnabled: Boolean) : PelviTecItem()

    data class Cell(val ticket: Ticket, val selected: Boolean) : PelviTecItem()
}
