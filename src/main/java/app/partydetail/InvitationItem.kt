/*
 * Kinds of rows in the invitation list, which loadMethodList creates in a fixed order.
 */
package app.partydetail

import com.solbevia.fespli.model.Ticket

sealed class InvitationItem {
    data class SectionHeader(val title: String): InvitationItem()
    data class TicketItem(val ticket: Ticket): InvitationItem()
    data class Item(val method: InvitationMethod): InvitationItem()
    object ActionItem: InvitationItem()
}
