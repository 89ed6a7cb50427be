/*
 * Serializable request body for creating a playlist, where only the name has no null default.
 */
package com.solbevia.fespli.spotify.api

import kotlinx.serialization.Serializable

@Serializable
data class SpoitfyCreatePlaylistParams(
    var name: String?,
    var `public`: Boolean? = null,
    var collaborative: Boolean? = null,
    var description: String? = null
)
