/*
 * Serializable relationship block for detailed tickets: ticket type, companions, parties and an
 * optional order item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketDetailRelationships(
        @SerialName("ticket_type") val ticketType: APIResource<PartialResourceData?, Nothing, Nothing>,
        val companions: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        val parties: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        @SerialName("order_item") val orderItem: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
