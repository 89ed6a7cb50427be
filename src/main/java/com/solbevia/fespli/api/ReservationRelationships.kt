/*
 * Holds a reservation's links: decoding fails without category and area, while orderables, a list
 * of references, may be absent and then stays null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>,
    val area: APIResource<PartialResourceData?, Nothing, Nothing>,
    val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
)
