/*
 * Serializable holder for a ticket order item's single orderable link, as partial resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderItemRelationships constructor(
    var orderable: APIResource<PartialResourceData, Nothing, Nothing>
)
