package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The links, music videos and related artists of an artist detail, found in the included data.
 */
@Serializable
data class ArtistDetailRelationships(
    val links: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    @SerialName("music_videos") val musicVideos: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    @SerialName("related_artists") val relatedArtists: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
)
