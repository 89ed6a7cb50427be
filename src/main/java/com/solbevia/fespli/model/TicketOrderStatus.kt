/*
 * Lists order states with their wire names for kotlinx serialization and maps each state to a
 * display string looked up by name.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketOrderStatus {
    @SerialName("init")
    INIT,
    @SerialName("waiting_for_confirmation")
    WAITING_FOR_CONFIRMATION,
    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,
    @SerialName("payment_processing")
    PAYMENT_PROCESSING,
    @SerialName("canceled")
    CANCELED,
    @SerialName("waiting_for_published")
    WAITING_FOR_PUBLISHED,
    @SerialName("published")
    PUBLISHED;

    fun text(context: Context): String? {
        // The key uses the lowercased constant name, e.g. WAITING_FOR_PAYMENT gives
        // ticket_order_status_waiting_for_payment.
        return context.getStringByName("ticket_order_status_${this.name.lowercase()}")
    }
}
