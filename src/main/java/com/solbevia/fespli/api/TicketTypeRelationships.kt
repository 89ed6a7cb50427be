/*
 * Lists a ticket type's links as APIResource wrappers: one optional category plus lists of
 * festival dates and areas.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class TicketTypeRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    @SerialName("festival_dates")
    val festivalDates: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    val areas: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null
)
