/*
 * Decodes one tag with kotlinx.serialization; featured_priority and color_name map to camel-case
 * properties, and absent optional fields default to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagAttribute(
    val id: Int,
    val priority: Int,
    @SerialName("featured_priority")
    val featuredPriority: Int? = null,
    val name: String,
    @SerialName("color_name")
    val colorName: String? = null,
    val icon: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null,
)
