/*
 * Holds an artist's attributes for kotlinx.serialization; only name is required, and missing
 * optional keys, including phonetic_name, decode to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistAttributes(
        val name: String,
        @SerialName("phonetic_name") val phoneticName: String? = null,
        val summary: String? = null,
        val thumbnail: ImageAttribute? = null,
        val tags: ArrayList<TagAttribute>? = null
)
