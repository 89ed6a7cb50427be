/*
 * Models who an order is for: the signed-in user or a ticket holder. Contact details come from the
 * ticket, or for the user from the address with app state as fallback.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.reducer.AppState
import kotlinx.parcelize.Parcelize

sealed class Customer : Parcelable {
    @Parcelize
    object UserCustomer : Customer()

    @Parcelize
    data class TicketCustomer(val ticket: Ticket) : Customer()

    val ticketId: Int?
        get() = when (this) {
            is UserCustomer -> null
            is TicketCustomer -> this.ticket.id
        }

    /**
     * The user always counts as one person, while a ticket counts as its type's numberOfPeople.
     */
    fun getQuantity(): Int {
        return when (this) {
            is UserCustomer -> 1
            is TicketCustomer -> {
                this.ticket.type.numberOfPeople
            }
        }
    }

    /**
     * For the user, a non-null address field wins over the primary user's value. Name, email and
     * phoneNumber follow the same fallback, and both sources may be null.
     */
    fun name(state: AppState?, address: CustomerAddress?): String? {
        return when (this) {
            is UserCustomer -> address?.fullNameKana ?: state?.primaryUser?.displayName
            is TicketCustomer -> this.ticket.name
        }
    }

    fun email(state: AppState?, address: CustomerAddress?): String? {
        return when (this) {
            is UserCustomer -> address?.email ?: state?.primaryUser?.email
            is TicketCustomer -> this.ticket.email
        }
    }

    fun phoneNumber(state: AppState?, address: CustomerAddress?): String? {
        return when (this) {
            is UserCustomer -> address?.phoneNumber ?: state?.primaryUser?.phoneNumber
            is TicketCustomer -> this.ticket.phoneNumber
        }
    }
}
