/*
 * Serializable links from a ticket order to its item references, as a list, and to one category
 * reference.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderRelationships constructor(
    var items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    var category: APIResource<PartialResourceData, Nothing, Nothing>
)
