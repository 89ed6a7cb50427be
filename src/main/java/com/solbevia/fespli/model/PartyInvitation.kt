/*
 * Builds a party invitation from an API resource by matching the ticket and party that the data's
 * relationships point to against the included data. It gives null if the resource id is not
 * numeric, or if either relationship has no match. Equality, hashCode and toString cover all eight
 * fields.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.PartyInvitationAttributes
import com.solbevia.fespli.api.PartyInvitationRelationships

class PartyInvitation(val id: Int, val code: String, val token: String?, val url: String, val invitationMessage: String, val confirmMessage: String, val ticket: Ticket, val party: Party) {

    companion object PartyInvitationCompanion {
        fun fromResponse(res: APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>): PartyInvitation? {
            val tickets = Ticket.fromIncludedData(res.included ?: listOf())
            val parties = Party.fromIncludedData(res.included ?: listOf())
            val data = res.data
            // A non-numeric resource id makes the whole result null.
            val dataId = data.id.toIntOrNull()
            return if (dataId != null) {
                val relationships = data.relationships
                val ticketId = relationships?.ticket?.data?.id
                val partyId = relationships?.party?.data?.id
                // The relationship id is a string, so it is parsed to an Int before it is compared
                // with each ticket's id. For example, "12" matches the ticket with id 12. A
                // missing ticket relationship matches nothing, and if several tickets match, the
                // first one is used.
                val ticket = tickets.filter { t -> ticketId?.let{ s -> t.id == s.toIntOrNull() } ?: false }.firstOrNull()
                if (ticket != null) {
                    // The party is matched the same way as the ticket, and only after a ticket was
                    // found.
                    val partyRes = parties.filter { p -> partyId?.let{ s -> p.id == s.toIntOrNull() } ?: false }.firstOrNull()
                    if (partyRes != null) {
                        val attributes = data.attributes
                        PartyInvitation(dataId, attributes.code, attributes.token, attributes.url, attributes.invitationMessage, attributes.confirmMessage, ticket, partyRes)
                    }
                    else null
                }
                else null
            }
            else null
        }
    }

    override fun equals(other: Any?): Boolean =
            other is PartyInvitation &&
                    id == other.id &&
                    code == other.code &&
                    token == other.token &&
                    url == other.url &&
                    invitationMessage == other.invitationMessage &&
                    confirmMessage == other.confirmMessage &&
                    ticket == other.ticket &&
                    party == other.party
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        // token is nullable, and Kotlin's hashCode on a null value gives 0, so a missing token
        // still hashes.
        result = 31 * result + token.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + invitationMessage.hashCode()
        result = 31 * result + confirmMessage.hashCode()
        result = 31 * result + ticket.hashCode()
        return 31 * result + party.hashCode()
    }

    override fun toString(): String =
            "PartyInvitation(" +
                    "id=" + id + ", " +
                    "code=" + code + ", "   +
                    "token=" + token + ", "   +
                    "url=" + url + ", "   +
                    "invitationMessage=" + invitationMessage + ", "   +
                    "confirmMessage=" + confirmMessage + ", "   +
                    "ticket=" + ticket + ", "   +
                    "party=" + party + ")"


}
