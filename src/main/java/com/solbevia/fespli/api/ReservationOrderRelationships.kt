/*
 * Holds a reservation order's relationship links: a nullable orderable and a non-null customer.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderRelationships(
        val orderable: APIResource<PartialResourceData, Nothing, Nothing>?,
        val customer: APIResource<PartialResourceData, Nothing, Nothing>
)
