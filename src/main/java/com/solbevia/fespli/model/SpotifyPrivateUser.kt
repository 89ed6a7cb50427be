package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in Spotify user (Web API "me"); playlists are created under its id.
 */
@Serializable
data class SpotifyPrivateUser(
    val id: String,
    @SerialName("display_name") val displayName: String? = null,
)
