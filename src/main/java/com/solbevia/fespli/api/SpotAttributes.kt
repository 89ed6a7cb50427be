package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A spot as listed on the map. name, lat and lng are required.
 */
@Serializable
data class SpotAttributes(
    val priority: Int = 0,
    val name: String,
    @SerialName("color_name") val colorName: String = "",
    val icon: String = "",
    val lat: Double,
    val lng: Double,
    val zoom: Float? = null,
    @SerialName("area_name") val areaName: String = "",
    val summary: String? = null,
    val thumbnail: ImageAttribute? = null,
    val tags: List<TagAttribute>? = null,
    val keywords: List<KeywordAttributes>? = null,
)
