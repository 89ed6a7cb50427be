/*
 * Models three kinds of customer: one shared guest, a customer identified by a ticket, and a
 * numbered companion. Each kind is Parcelable with its own CREATOR and its own parcel layout. A
 * parcel must therefore be read back with the creator of the same subtype that wrote it.
 * companionKey and ticketNumber use exhaustive whens over the sealed hierarchy. Adding a subtype
 * forces both to handle it.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.model.Ticket

sealed class Customer : Parcelable {

    /**
     * Key of a companion customer; null for the other kinds of customer.
     */
    fun companionKey(): String? = when (this) {
        // GuestCustomer is an object, so it is matched by equality rather than with is.
        GuestCustomer -> null
        is CompanionCustomer -> "companion$number"
        is TicketCustomer -> null
    }

    /**
     * Number taken from the ticket of a ticket customer; null for the other kinds of customer.
     */
    fun ticketNumber(): Int? = when (this) {
        GuestCustomer -> null
        is CompanionCustomer -> null
        is TicketCustomer -> ticket.info.number
    }

    object GuestCustomer : Customer() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The guest has no data and writes a single marker int so its parcel is not empty.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GuestCustomer> {

            override fun createFromParcel(parcel: Parcel): GuestCustomer {
                // Consumes the marker int so the parcel position matches what writeToParcel wrote,
                // and returns the one shared instance.
                parcel.readInt()
                return GuestCustomer
            }

            override fun newArray(size: Int): Array<GuestCustomer?> = arrayOfNulls(size)
        }
    }

    data class TicketCustomer(val ticket: Ticket) : Customer() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Delegates to Ticket's own layout, which Ticket.CREATOR reads back below.
            ticket.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TicketCustomer> {

                override fun createFromParcel(parcel: Parcel): TicketCustomer {
                    return TicketCustomer(Ticket.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<TicketCustomer?> = arrayOfNulls(size)
            }
        }
    }

    data class CompanionCustomer(val number: Int) : Customer() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the number is parcelled. For example, number 2 round-trips and gives the
            // companion key "companion2".
            out.writeInt(number)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompanionCustomer> {

                override fun createFromParcel(parcel: Parcel): CompanionCustomer {
                    return CompanionCustomer(parcel.readInt())
                }

                override fun newArray(size: Int): Array<CompanionCustomer?> = arrayOfNulls(size)
            }
        }
    }
}
