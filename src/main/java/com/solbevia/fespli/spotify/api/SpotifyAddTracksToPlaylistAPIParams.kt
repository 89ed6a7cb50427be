/*
 * Serializable JSON request body with the track URIs to add and an optional insert position.
 */
package com.solbevia.fespli.spotify.api

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyAddTracksToPlaylistAPIParams(
        var uris: List<String>,
        var position: Int? = null
)
