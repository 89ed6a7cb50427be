/*
 * Models the kinds of reservation order: a single ticket, a ticket with a party, lists of tickets,
 * and a field-less User case, each with hand-written Parcel support. Each subclass writes only its
 * own fields and no marker of which subclass it is. Whoever reads a parcel must therefore already
 * know the concrete type and use that class's CREATOR. Reads must consume values in exactly the
 * order writeToParcel wrote them.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

sealed class ReservationOrderType : Parcelable {

    data class Individual(
        val ticket: Ticket
    ) : ReservationOrderType() {
        override fun describeContents(): Int = 0

        /**
         * Delegates to Ticket, whose CREATOR reads the same values back in createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ticket.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Individual> {
                override fun createFromParcel(parcel: Parcel): Individual =
                    Individual(Ticket.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Individual?> = arrayOfNulls(size)
            }
        }
    }

    data class PartyOrder(
        val ticket: Ticket,
        val party: Party
    ) : ReservationOrderType() {
        override fun describeContents(): Int = 0

        /**
         * Ticket is written before Party, and createFromParcel reads them in that same order;
         * swapping either side would misread both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ticket.writeToParcel(parcel, flags)
            party.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PartyOrder> {
                override fun createFromParcel(parcel: Parcel): PartyOrder =
                    PartyOrder(
                        Ticket.CREATOR.createFromParcel(parcel),
                        Party.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<PartyOrder?> = arrayOfNulls(size)
            }
        }
    }

    data class Bulk(
        val tickets: List<Ticket>
    ) : ReservationOrderType() {
        override fun describeContents(): Int = 0

        /**
         * The count prefix lets the reader size the list; an empty list writes just 0 and reads
         * back as an empty list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tickets.size)
            tickets.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Bulk> {
                override fun createFromParcel(parcel: Parcel): Bulk {
                    // List(n) calls the lambda n times in order, so each call consumes the next
                    // ticket from the parcel.
                    val _tickets = List(parcel.readInt()) {
                        Ticket.CREATOR.createFromParcel(parcel)
                    }
                    return Bulk(_tickets)
                }

                override fun newArray(size: Int): Array<Bulk?> = arrayOfNulls(size)
            }
        }
    }

    data class NotDetermine(
        val tickets: List<Ticket>
    ) : ReservationOrderType() {
        override fun describeContents(): Int = 0

        /**
         * Same layout as Bulk: the count, then each ticket.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tickets.size)
            tickets.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NotDetermine> {
                override fun createFromParcel(parcel: Parcel): NotDetermine {
                    val _tickets = List(parcel.readInt()) {
                        Ticket.CREATOR.createFromParcel(parcel)
                    }
                    return NotDetermine(_tickets)
                }

                override fun newArray(size: Int): Array<NotDetermine?> = arrayOfNulls(size)
            }
        }
    }

    object User : ReservationOrderType() {
        override fun describeContents(): Int = 0

        /**
         * Writes one placeholder int so that createFromParcel has a matching value to read and
         * discard, keeping the parcel position consistent.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(0x01) // dummy
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // dummy
                parcel.readInt()
                // Returns the singleton, so identity comparisons with User still hold after
                // unparceling.
                return User
            }

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }

}
