package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The authorization code from the Spotify login, to be swapped for a token.
 */
@Serializable
data class SpotifyTokenSwapParams(
    val code: String,
)
