/*
 * Models the invitation list's rows: one page header, titled section headers, invitation-method
 * rows and ticket rows.
 */
package com.solbevia.fespli.party

import com.solbevia.fespli.model.Ticket

sealed class PartyInvitationItem {
    object Header : PartyInvitationItem()

    data class SectionHeader(val title: String) : PartyInvitationItem()

    data class Item(val method: PartyInvitationMethod) : PartyInvitationItem()

    data class TicketItem(val ticket: Ticket) : PartyInvitationItem()
}
