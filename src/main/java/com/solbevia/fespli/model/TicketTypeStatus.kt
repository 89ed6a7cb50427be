/*
 * Ticket type states for kotlinx.serialization, each mapped to a lowercase wire name.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketTypeStatus {
    @SerialName("init")
    INIT,
    @SerialName("available")
    AVAILABLE,
    @SerialName("expired")
    EXPIRED
}
