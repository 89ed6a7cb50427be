package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketDetailData
import com.solbevia.fespli.api.TicketIncludedData

data class TicketDetail(
    val ticket: Ticket,
    val companions: ArrayList<Ticket>
) {
    companion object {
        /**
         * Returns null when the main ticket cannot be built; companions failing to parse do not
         * cause null.
         */
        fun fromResponse(response: APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>): TicketDetail? {
            // Types and parties are parsed first so the main ticket can refer to them.
            val types = TicketType.fromIncluded(response.included ?: listOf())
            val parties = Party.fromIncluded(response.included ?: listOf())
            val ticket = Ticket.fromData(response.data, types, parties) ?: return null
            val companions = Ticket.fromIncluded(response.included ?: listOf())
            return TicketDetail(ticket, ArrayList(companions))
        }
    }
}
