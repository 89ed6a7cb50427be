/*
 * Serializable holder for an order item's orderable relationship, whose data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable()
data class MerchOrderItemRelationships(
        var orderable: APIResource<PartialResourceData?, Nothing, Nothing>
)
