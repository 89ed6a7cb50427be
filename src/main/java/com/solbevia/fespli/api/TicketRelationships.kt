package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data object for a ticket's relationships.
 *
 * @property ticketType The ticket type.
 * @property parties Associated parties.
 * @property orderItem The order item.
 */
@Serializable
data class TicketRelationships(
    @SerialName("ticket_type") val ticketType: APIResource<PartialResourceData?, Nothing, Nothing>,
    val parties: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    @SerialName("order_item") val orderItem: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
