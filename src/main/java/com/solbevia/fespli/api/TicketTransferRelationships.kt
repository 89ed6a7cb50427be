/*
 * Serializable link from a ticket transfer to its ticket resource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferRelationships(
        val ticket: APIResource<PartialResourceData, Nothing, Nothing>,
)
