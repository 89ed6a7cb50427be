/*
 * Builds a ticket detail from an API response: ticket types and parties are parsed from the
 * included list, the main data's relationships are rebuilt into a TicketRelationships, and the
 * ticket is made from these. Companions are the tickets found in the included list, and a null
 * included list is treated as empty.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketDetailData
import com.solbevia.fespli.api.TicketRelationships
import com.solbevia.fespli.api.TicketIncludedData

data class TicketDetail(
    val ticket: Ticket,
    val companions: ArrayList<Ticket>
) {
    companion object {
        fun fromResponse(response: APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>): TicketDetail? {
            val types = TicketType.fromIncludedData(response.included ?: listOf())
            val parties = Party.fromIncludedData(response.included ?: listOf())
            val data = response.data
            val relationships = TicketRelationships(data.relationships.ticketType, data.relationships.parties, data.relationships.orderItem)
            // If the main ticket cannot be built, the whole detail is null.
            val ticket = Ticket.fromData(TicketData(data.id, data.attributes, relationships), types, parties) ?: return null
            val companions = Ticket.fromIncludedData(response.included ?: listOf())
            return TicketDetail(ticket, ArrayList(companions))
        }
    }
}
