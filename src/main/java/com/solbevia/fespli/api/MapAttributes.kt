/*
 * Holds map position, zoom limits, walking speed and a GPS flag, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only needsGps has a default, so it becomes true when its key is absent, while decoding fails if
 * any other key is missing.
 */
@Serializable
data class MapAttributes(
    val lat: Double,
    val lng: Double,
    val bearing: Double,
    val zoom: Float,
    @SerialName("min_zoom")
    val minZoom: Float,

    @SerialName("max_zoom")
    val maxZoom: Float,

    @SerialName("walking_speed")
    val walkingSpeed: Float,

    @SerialName("needs_gps")
    val needsGps: Boolean = true

)
