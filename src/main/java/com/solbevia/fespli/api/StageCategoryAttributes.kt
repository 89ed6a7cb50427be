/*
 * Holds a stage category's decoded attributes, with snake_case JSON keys mapped to camelCase
 * properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and priority are required when decoding; absent fields default to null, and united
 * defaults to false.
 */
@Serializable
data class StageCategoryAttributes(
    val name: String,
    val priority: Int,
    @SerialName("color_name")
    val colorName: String? = null,
    val height: Int? = null,
    val united: Boolean? = false,
    @SerialName("logo_image")
    val logoImage: com.solbevia.fespli.api.ImageAttribute? = null
)
