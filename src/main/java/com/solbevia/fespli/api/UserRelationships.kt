/*
 * Serializable wrapper holding a user's properties as a list of PartialResourceData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserRelationships(
    val properties: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
