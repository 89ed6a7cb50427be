/*
 * Models each kind of row in the party detail list, and each row kind is bound by its matching
 * holder in PartyDetailRecyclerViewHolder.
 */
package com.solbevia.fespli.party

import androidx.annotation.ColorInt
import com.solbevia.fespli.model.Ticket

sealed class PartyDetailItem {
    object Header : PartyDetailItem()
    data class SectionHeader(val title: String) : PartyDetailItem()
    /**
     * The clickable field drives both the click listener and the indicator icon, while
     * visibleAlertIcon drives only the alert icon.
     */
    data class Item(
        val ticket: Ticket,
        val title: String?,
        val detail: String?,
        @ColorInt val detailColor: Int,
        val clickable: Boolean,
        val visibleAlertIcon: Boolean
    ) : PartyDetailItem()

    data class TicketItem(val ticket: Ticket, val clickable: Boolean) : PartyDetailItem()
    data class Footer(val canInvite: Boolean, val canLeave: Boolean) : PartyDetailItem()
}
