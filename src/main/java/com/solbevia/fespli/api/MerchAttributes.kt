/*
 * Describes a merch item's attributes for kotlinx.serialization, mapping the snake_case JSON keys
 * onto camelCase properties.
 */
package com.solbevia.fespli.api

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes.
 */
@Serializable
data class MerchAttributes(
    @SerialName("primary_title")
    val primaryTitle: String? = null,
    @SerialName("secondary_text")
    val secondaryText: String? = null,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>? = null,
)
