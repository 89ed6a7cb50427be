/*
 * Holds price, fee and reference number for one order item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties are var, so decoded values can be changed in place.
 */
@Serializable
data class TicketOrderItemAttributes(
    var price: Int,
    var fee: Int,
    @SerialName("ref_number") var refNumber: String?,
)
