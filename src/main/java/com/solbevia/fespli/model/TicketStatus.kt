/*
 * Defines the three ticket states and their serialized wire names.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketStatus {
    @SerialName("init")
    INIT,
    @SerialName("used")
    USED,
    @SerialName("canceled")
    CANCELED,
}
