/*
 * Turns API media records into Media values, one at a time via the secondary constructor or a
 * whole list response via fromAPIResponse.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.MediaData
import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val id: Int,
    val group: String? = null,
    val title: String? = null,
    val url: String? = null,
    val thumbnail: Image? = null,
    val primaryVideo: Video?,
) {
    /**
     * toInt throws NumberFormatException on a non-numeric id; null thumbnail or video attributes
     * stay null instead of being wrapped.
     */
    constructor(data: MediaData) : this(
        id = data.id.toInt(),
        group = data.attributes.group,
        title = data.attributes.title,
        url = data.attributes.url,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        // Media coming from the API is always played as a web video
        primaryVideo = data.attributes.primaryVideo?.let { Video(it) },
    )

    companion object {
        fun fromAPIResponse(response: APIResource<List<MediaData>, Nothing, APIResourceMeta>): List<Media> {
            // Keeps response order; empty data gives an empty list.
            return response.data.map(::Media)
        }
    }
}
