/*
 * Carries a banner's decoded fields; only url, image and backgroundImage have defaults, which are
 * null and used when their keys are absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * colorName and backgroundImage are read from the snake_case keys color_name and background_image.
 */
@Serializable
data class BannerAttributes(
    val label: String,
    val title: String?,
    val subtitle: String?,
    @SerialName("color_name") val colorName: String?,
    val url: String? = null,
    val priority: Int,
    val group: String?,
    val image: ImageAttribute? = null,
    @SerialName("background_image") val backgroundImage: ImageAttribute? = null
)
