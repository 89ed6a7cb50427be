/*
 * Links a stage to its category resource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The first type argument is nullable, and the other two are Nothing, which has no values.
 */
@Serializable
data class StageRelationships(
    val category: com.solbevia.fespli.api.APIResource<
    com.solbevia.fespli.api.PartialResourceData?, Nothing, Nothing>
)
