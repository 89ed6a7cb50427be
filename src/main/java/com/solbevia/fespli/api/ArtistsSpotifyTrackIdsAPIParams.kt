/*
 * Serializable request body with integer ids and a per-artist count sent under the
 * number_per_artist key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistsSpotifyTrackIdsAPIParams(
    var ids: ArrayList<Int>,
    @SerialName("number_per_artist")
    var numberPerArtist: Int
)
