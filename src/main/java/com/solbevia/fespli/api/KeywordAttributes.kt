/*
 * Decodes a keyword's attributes with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, name and priority must be present; the rest default to null.
 */
@Serializable
data class KeywordAttributes(
    val id: Int,
    val name: String,
    val priority: Int,
    @SerialName("featured_priority") val featuredPriority: Int? = null,
    val icon: String? = null,
    @SerialName("color_name") val colorName: String? = null,
    val aliases: String? = null
)
