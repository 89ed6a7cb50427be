/*
 * Groups tickets and derives display text for them: filters split the tickets into usable and used
 * ones, badges adds a used tag and a count tag, and the slider methods pick resource strings by
 * ticket type and status. Status and type come from the first usable ticket, falling back to the
 * first used one. The bundle is Parcelable, writing the ticket count followed by each ticket,
 * which CREATOR reads back in that same order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.extension.asTicketStatusUpdatedAtTimeString
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale

data class TicketBundle(
    val tickets: List<Ticket>,
) : Parcelable {
    /**
     * A ticket is usable when it can be transferred and isTransfering is null or false, so a
     * transferable ticket with isTransfering true is left out.
     */
    val usableTickets: List<Ticket> get() = tickets.filter { it.canTransfer && (it.isTransfering == null || !it.isTransfering) }
    val usedTickets: List<Ticket> get() = tickets.filter { it.status == TicketStatus.USED }

    fun badges(context: Context): List<Tag> {
        val badges: ArrayList<Tag> = arrayListOf()
        // Only the first ticket's status decides the used badge, so a bundle whose first ticket is
        // not used gets no used badge even if later ones are.
        if (tickets.firstOrNull()?.status == TicketStatus.USED) {
            badges.add(
                Tag.forSingleInstance(context.getStringByName("used") ?: "", "used")
            )
        }
        // A single ticket gets no count badge; for three tickets the format string gets 3.
        if (tickets.size > 1) {
            badges.add(
                Tag.forSingleInstance(
                    String.format(context.getStringByName("pass_count_tag_format") ?: "", tickets.size),
                    "count"
                )
            )
        }
        return badges
    }

    fun sliderTitle(context: Context): String {
        // Status and type both come from the first usable ticket when there is one, otherwise from
        // the first used ticket; if neither exists the empty-title key is used.
        val status = usableTickets.firstOrNull()?.status ?: usedTickets.firstOrNull()?.status
        val type = usableTickets.firstOrNull()?.type ?: usedTickets.firstOrNull()?.type
        return if (status != null && type != null) {
            // The latest statusUpdatedAt across all tickets is formatted, and with none set an
            // empty string fills the second format slot.
            val statusUpdatedAt = tickets.mapNotNull { it.statusUpdatedAt }.maxOrNull()?.asTicketStatusUpdatedAtTimeString() ?: ""
            // For USED or CANCELED the key is built from the ticket status, e.g.
            // slider_title_canceled, while other statuses build it from the type's own status.
            when (status) {
                TicketStatus.USED,
                TicketStatus.CANCELED,
                -> {
                    // Both branches pass the used count first and the time second, so every
                    // matching format string must take them in that order.
                    String.format(
                        type.labelForBundle("slider_title_${status.name.lowercase(Locale.ROOT)}", context) ?: "",
                        usedTickets.size,
                        statusUpdatedAt,
                    )
                }
                else -> {
                    String.format(
                        type.labelForBundle("slider_title_${type.status.name.lowercase(Locale.ROOT)}", context) ?: "",
                        usedTickets.size,
                        statusUpdatedAt,
                    )
                }
            }
        } else {
            tickets.firstOrNull()?.type?.labelForBundle("slider_title_empty", context) ?: ""
        }
    }

    fun sliderMessage(context: Context): String {
        // Selects status and type the same way as sliderTitle, but formats only the used count,
        // with no time.
        val status = usableTickets.firstOrNull()?.status ?: usedTickets.firstOrNull()?.status
        val type = usableTickets.firstOrNull()?.type ?: usedTickets.firstOrNull()?.type
        return if (status != null && type != null) {
            when (status) {
                TicketStatus.USED,
                TicketStatus.CANCELED,
                -> {
                    String.format(
                        type.labelForBundle("slider_message_${status.name.lowercase(Locale.ROOT)}", context) ?: "",
                        usedTickets.size,
                    )
                }
                else -> {
                    String.format(
                        type.labelForBundle("slider_message_${type.status.name.lowercase(Locale.ROOT)}", context) ?: "",
                        usedTickets.size,
                    )
                }
            }
        } else {
            tickets.firstOrNull()?.type?.labelForBundle("slider_message_empty", context) ?: ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the tickets because createFromParcel reads it first to know
        // how many tickets follow.
        dest.writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketBundle> {
            override fun createFromParcel(parcel: Parcel): TicketBundle {
                // Reads in writeToParcel's order, and each Ticket.CREATOR call consumes one
                // ticket's fields.
                val size = parcel.readInt()
                val tickets = List(size) {
                    Ticket.CREATOR.createFromParcel(parcel)
                }
                return TicketBundle(tickets = tickets)
            }

            override fun newArray(size: Int): Array<TicketBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
