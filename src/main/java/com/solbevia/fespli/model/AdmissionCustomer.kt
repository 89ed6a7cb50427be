/*
 * Represents who an admission is for: the user, a numbered companion, or a ticket holder, and
 * flattens each case into a Parcel. Each subclass writes only its own payload with no type tag, so
 * a reader must already know which subclass's CREATOR to use. The computed properties at the
 * bottom give each case's ticket id, category string or companion index, and return null when the
 * case has none.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

sealed class AdmissionCustomer : Parcelable {

    object UserCustomer : AdmissionCustomer(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder int so the object still takes up one int in the parcel, and
            // createFromParcel reads it back to keep the read position in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserCustomer> = object : Parcelable.Creator<UserCustomer> {

            override fun createFromParcel(source: Parcel): UserCustomer {
                source.readInt()
                return UserCustomer
            }

            override fun newArray(size: Int) = arrayOfNulls<UserCustomer>(size)

        }

    }

    data class CompanionCustomer(
            val number: Int
    ) : AdmissionCustomer(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(number)
        }

        companion object CREATOR : Parcelable.Creator<CompanionCustomer> {

            override fun createFromParcel(source: Parcel): CompanionCustomer =
                    CompanionCustomer(
                            number = source.readInt()
                    )

            override fun newArray(size: Int) = arrayOfNulls<CompanionCustomer>(size)

        }

    }

    data class TicketCustomer(
            val ticket: Ticket
    ) : AdmissionCustomer(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The payload is exactly what Ticket writes for itself, and Ticket.CREATOR reads it
            // back below.
            ticket.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<TicketCustomer> {

            override fun createFromParcel(source: Parcel): TicketCustomer =
                    TicketCustomer(
                            ticket = Ticket.CREATOR.createFromParcel(source)
                    )

            override fun newArray(size: Int) = arrayOfNulls<TicketCustomer>(size)

        }

    }

    val ticketId: Int?
        get() = when (this) {
            is UserCustomer -> null
            is CompanionCustomer -> null
            is TicketCustomer -> ticket.id
        }

    /**
     * Only companions get a category, built from their number: for example, number 2 gives
     * "companion2".
     */
    val category: String?
        get() = when (this) {
            is UserCustomer -> null
            is CompanionCustomer -> "companion$number"
            is TicketCustomer -> null
        }

    val companionIndex: Int?
        get() = when (this) {
            is UserCustomer -> null
            is CompanionCustomer -> number
            is TicketCustomer -> null
        }

}
