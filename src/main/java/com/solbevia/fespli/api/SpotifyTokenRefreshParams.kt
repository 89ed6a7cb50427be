package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The refresh token to get a new Spotify access token with.
 */
@Serializable
data class SpotifyTokenRefreshParams(
    @SerialName("refresh_token") val refreshToken: String,
)
