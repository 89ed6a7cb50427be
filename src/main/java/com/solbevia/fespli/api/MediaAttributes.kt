/*
 * Serialized attributes of a media entry; the JSON key primary_video maps to primaryVideo.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority is required; absent fields decode as null.
 */
@Serializable
data class MediaAttributes(
    val priority: Int,
    val group: String? = null,
    val title: String? = null,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
    @SerialName("primary_video")
    val primaryVideo: VideoAttribute? = null
)
