/*
 * Holds a ground overlay's attributes as decoded from JSON, mapping the default flag and
 * snake_case corner coordinates onto Kotlin property names.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless priority, name and default are present; every other field becomes null
 * when its key is absent.
 */
@Serializable
data class GroundOverlayAttributes(
    val priority: Int,
    val group: String? = null,
    val name: String,
    val icon: String? = null,
    @SerialName("default")
    val default: Boolean,
    val global: Boolean? = null,
    val image: ImageAttribute? = null,
    @SerialName("north_east_lat")
    val northEastLat: Double? = null,
    @SerialName("north_east_lng")
    val northEastLng: Double? = null,
    @SerialName("south_west_lat")
    val southWestLat: Double? = null,
    @SerialName("south_west_lng")
    val southWestLng: Double? = null,
    val bearing: Double? = null,
)
