/*
 * Names the two content pages of the ticket order screen and resolves their localized title and
 * subtitle from string resources by name.
 */
package com.solbevia.fespli.ticket_order

import android.content.Context

import com.solbevia.fespli.extension.getStringByName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketOrderContent {
    @SerialName("orderables")
    ORDERABLES,
    @SerialName("my_tickets")
    MY_TICKETS;

    fun title(context: Context): String {
        // For ORDERABLES this looks up "ticket_order_orderables_title"; if no such string is
        // found, the raw enum name "ORDERABLES" is shown instead.
        return context.getStringByName("ticket_order_${this.name.lowercase()}_title")
                ?: this.name
    }

    fun subtitle(context: Context): String {
        return context.getStringByName("ticket_order_${this.name.lowercase()}_subtitle")
                ?: this.name
    }

    companion object {
        /**
         * Accepts the same strings as the SerialName values; any other string, including different
         * case, returns null.
         */
        fun fromName(name: String): TicketOrderContent? {
            return when (name) {
                "orderables" -> ORDERABLES
                "my_tickets" -> MY_TICKETS
                else -> null
            }
        }
    }
}
