/*
 * Holds an orderable's links to its record, reservation and category; any link missing from the
 * payload decodes as null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderableRelationships(
    val record: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val reservation: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val category: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
