package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A spot's detail: the listed fields plus its description (HTML when asked for) and images.
 */
@Serializable
data class SpotDetailAttributes(
    val name: String,
    @SerialName("color_name") val colorName: String = "",
    val icon: String = "",
    val lat: Double,
    val lng: Double,
    @SerialName("area_name") val area: String = "",
    val thumbnail: ImageAttribute? = null,
    val description: String? = null,
    val images: List<ImageAttribute> = emptyList(),
    val tags: List<TagAttribute>? = null,
)
