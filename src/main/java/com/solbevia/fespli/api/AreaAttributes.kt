/*
 * Describes one area for kotlinx.serialization decoding; only name and priority are required, and
 * every other field defaults to null when its snake_case key is absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four corner coordinates are each optional, so partial bounds still decode.
 */
@Serializable
data class AreaAttributes(
    val name: String,
    @SerialName("color_name") val colorName: String? = null,
    val icon: String? = null,
    val priority: Int,
    @SerialName("featured_priority") val featuredPriority: Int? = null,
    @SerialName("north_east_lat") val northEastLat: Double? = null,
    @SerialName("north_east_lng") val northEastLng: Double? = null,
    @SerialName("south_west_lat") val southWestLat: Double? = null,
    @SerialName("south_west_lng") val southWestLng: Double? = null,
    val bearing: Double? = null
)
