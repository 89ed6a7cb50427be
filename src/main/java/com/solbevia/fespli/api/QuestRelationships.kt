/*
 * Holds an optional, nullable link from a quest to a spot resource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class QuestRelationships(
    val spot: APIResource<PartialResourceData?, Nothing, Nothing>?,
)
