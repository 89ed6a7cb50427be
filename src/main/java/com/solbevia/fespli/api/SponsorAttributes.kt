package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sponsor banner of the home screen; label, priority and banner image are required.
 */
@Serializable
data class SponsorAttributes(
    val label: String,
    val url: String? = null,
    val priority: Int,
    @SerialName("banner_image") val bannerImage: ImageAttribute,
)
