/*
 * Holds a lane's title, subtitle and optional spot id as mutable serializable properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LaneAttributes(
    var title: String,
    var subtitle: String?,
    @SerialName("spot_id") var spotId: Int? = null
)
