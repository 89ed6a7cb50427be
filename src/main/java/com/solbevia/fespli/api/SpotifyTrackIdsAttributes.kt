/*
 * Wraps a mutable list of ID strings, serialized under the key ids.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyTrackIdsAttributes(
    var ids: ArrayList<String>,
)
