package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An artist's detail: the listed fields plus its description (HTML) and main image.
 */
@Serializable
data class ArtistDetailAttributes(
    val name: String,
    @SerialName("phonetic_name") val phoneticName: String? = null,
    val summary: String? = null,
    val description: String? = null,
    val image: ImageAttribute? = null,
    val tags: List<TagAttribute>? = null,
)
