/*
 * Request body for the Apple Music track-id lookup; numberPerArtist is serialized under the key
 * number_per_artist.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistsAppleMusicTrackIdsAPIParams(
        var ids: ArrayList<Int>,
        @SerialName("number_per_artist") var numberPerArtist: Int
)
