package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A spot category (toilets, food, stages, ...); only name and priority are required.
 */
@Serializable
data class SpotCategoryAttributes(
    val name: String,
    val title: String? = null,
    val priority: Int,
    @SerialName("featured_priority") val featuredPriority: Int? = null,
    @SerialName("color_name") val colorName: String? = null,
    val icon: String? = null,
    val group: String? = null,
)
