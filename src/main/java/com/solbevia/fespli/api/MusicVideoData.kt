/*
 * Included-data variant that holds a music video's id and attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the type name music_video selects this class.
 */
@Serializable
@SerialName("music_video")
data class MusicVideoData(override val id: String, val attributes: MusicVideoAttributes) :
    ArtistDetailIncludedData()
