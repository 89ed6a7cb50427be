/*
 * Serializable holder for the optional code sent with a ticket transfer; null is allowed.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferParams(
        val code: String?,
)
