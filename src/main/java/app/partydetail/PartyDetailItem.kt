/*
 * Sealed set of rows the party detail adapter shows, one subtype per view type; clickable decides
 * whether a row gets a click listener.
 */
package app.partydetail

import com.solbevia.fespli.model.Ticket

sealed class PartyDetailItem {
    data class SectionHeader(val title: String) : PartyDetailItem()
    data class Item(
        val ticket: Ticket,
        val title: String?,
        val detail: String?,
        val detailColor: Int,
        val clickable: Boolean,
        val visibleAlertIcon: Boolean
    ) : PartyDetailItem()
    object Header : PartyDetailItem()
    data class Footer(val canInvite: Boolean, val canLeave: Boolean) : PartyDetailItem()

    data class TicketItem(val ticket: Ticket, val clickable: Boolean) : PartyDetailItem()
}
