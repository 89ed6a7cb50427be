/*
 * Links a photo to its album through a serializable partial resource reference.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PhotoRelationships(
    val album: APIResource<PartialResourceData, Nothing, Nothing>,
)
