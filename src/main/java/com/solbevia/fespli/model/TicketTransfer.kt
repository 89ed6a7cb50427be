/*
 * Builds a parcelable ticket transfer from an API resource, joining its attributes with the ticket
 * named in its relationships. fromResponse first turns the response's included entries into
 * tickets, then passes them with the primary data to fromData, which returns null whenever the id
 * or the related ticket cannot be resolved.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketTransferAttributes
import com.solbevia.fespli.api.TicketTransferRelationships
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketTransfer(
        val id: Int,
        val code: String,
        val token: String?,
        val url: String?,
        val requestMessage: String,
        val confirmMessage: String,
        val ticket: Ticket
) : Parcelable {
    companion object {
        fun fromData(data: APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, tickets: List<Ticket>): TicketTransfer? {
            // A non-numeric id such as "abc" yields null rather than a transfer.
            val id = data.id.toIntOrNull() ?: return null
            val ticketId = data.relationships?.ticket?.data?.id
            // A missing ticket relationship, or one whose id matches no included ticket, also
            // yields null.
            val ticket = tickets.find { ticketId != null && it.id == ticketId.toIntOrNull() } ?: return null
            return TicketTransfer(
                    id,
                    data.attributes.code,
                    data.attributes.token,
                    data.attributes.url,
                    data.attributes.requestMessage,
                    data.attributes.confirmMessage,
                    ticket)
        }

        fun fromResponse(res: APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>): TicketTransfer? {
            val tickets = Ticket.fromIncludedData(res.included.orEmpty())
            return fromData(res.data, tickets)
        }
    }
}
