/*
 * Serializable wrapper holding one parent reference whose resource data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class StageCategoryRelationships(
    var parent: APIResource<PartialResourceData?, Nothing, Nothing>
)
