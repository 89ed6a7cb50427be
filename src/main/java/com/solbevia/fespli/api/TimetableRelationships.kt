/*
 * Groups three linked resources (artist, festival date and stage), each decoded as an APIResource
 * of PartialResourceData, with festivalDate read from festival_date.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimetableRelationships(
    val artist: APIResource<PartialResourceData, Nothing, Nothing>,
    @SerialName("festival_date") val festivalDate: APIResource<PartialResourceData, Nothing, Nothing>,
    val stage: APIResource<PartialResourceData, Nothing, Nothing>
)
