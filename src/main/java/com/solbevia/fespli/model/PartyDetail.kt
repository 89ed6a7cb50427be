/*
 * Combines a party with its tickets and two permission flags, built from an API response or read
 * back from a Parcel. fromResponse takes the party from the response and the tickets from its
 * included data. writeToParcel writes the party, then the ticket count, each ticket and the two
 * flags as ints, and PartyDetailCreator must read in exactly that order. Equality and hashCode use
 * all four fields.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.PartyDetailData

class PartyDetail(val party: Party, val tickets: List<Ticket>, val canInvite: Boolean, val canLeave: Boolean) : Parcelable {

    companion object PartyDetailCompanion {
        /**
         * Gives null when Party.fromResponse cannot build a party; missing included data gives an
         * empty ticket list.
         */
        fun fromResponse(response: APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>): PartyDetail? {
            val party = Party.fromResponse(response)
            return if (party != null) {
                PartyDetail(party,
                        Ticket.fromIncludedData(response.included ?: listOf()),
                        response.data.attributes.canInvite,
                        response.data.attributes.canLeave)
            } else null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PartyDetail> = PartyDetailCreator()
    }

    /**
     * Adds up the number of people of each ticket's type; with no tickets this is 0.
     */
    val numberOfPeople: Int
        get() = tickets.map {
            it.type.numberOfPeople
        }.sum()

    override fun equals(other: Any?): Boolean =
            other is PartyDetail &&
                    party == other.party &&
                    tickets == other.tickets &&
                    canInvite == other.canInvite &&
                    canLeave == other.canLeave
    override fun hashCode(): Int {
        var result = party.hashCode()
        result = 31 * result + tickets.hashCode()
        result = 31 * result + (if (canInvite) 1 else 0)
        return 31 * result + (if (canLeave) 1 else 0)
    }

    override fun toString(): String =
            "PartyDetail(" +
                    "party=" + party + ", " +
                    "tickets=" + tickets + ", "   +
                    "canInvite=" + canInvite + ", "   +
                    "canLeave=" + canLeave + ")"



    override fun writeToParcel(dest: Parcel, flags: Int) {
        party.writeToParcel(dest, flags)
        // The count goes first so the reader knows how many tickets to read back.
        dest.writeInt(tickets.size)
        for (ticket in tickets) { ticket.writeToParcel(dest, flags) }
        dest.writeInt(if (canInvite) 1 else 0)
        dest.writeInt(if (canLeave) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class PartyDetailCreator: Parcelable.Creator<PartyDetail> {
        override fun createFromParcel(source: Parcel): PartyDetail {
            val party = Party.CREATOR.createFromParcel(source)
            val ticketCount = source.readInt()
            val tickets = ArrayList<Ticket>(ticketCount)
            for (i in 0 until ticketCount) {
                tickets.add(Ticket.CREATOR.createFromParcel(source))
            }
            // Arguments are evaluated left to right, so the first read int is canInvite and the
            // second is canLeave, matching the write order.
            return PartyDetail(party, tickets, source.readInt() != 0, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PartyDetail?> = kotlin.arrayOfNulls(size)
    }
}
