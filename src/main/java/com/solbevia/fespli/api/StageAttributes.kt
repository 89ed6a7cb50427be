package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stage of the timetable; only priority and name are required.
 */
@Serializable
data class StageAttributes(
    val priority: Int,
    @SerialName("lineup_priority") val lineupPriority: Int = 0,
    val name: String,
    @SerialName("color_name") val colorName: String = "",
    val group: String? = null,
    val url: String? = null,
    @SerialName("logo_image") val logoImage: ImageAttribute? = null,
)
