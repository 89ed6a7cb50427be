package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a ticket is used at the gate: slid, tapped or only displayed.
 */
@Serializable
enum class TicketUseMethod {
    @SerialName("slide") SLIDE,
    @SerialName("tap") TAP,
    @SerialName("display") DISPLAY,
}
