/*
 * Decodes the festival_date relationship into an APIResource over nullable PartialResourceData,
 * with Nothing for its other two type arguments.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireRelationships(
    @SerialName("festival_date")
    val festivalDate: APIResource<PartialResourceData?, Nothing, Nothing>
)
