/*
 * Serializable account attributes: label and priority are required, while url, group and
 * banner_image default to null when absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaAccountAttributes(
    val label: String,
    val url: String? = null,
    val priority: Int,
    val group: String? = null,
    @SerialName("banner_image") val bannerImage: ImageAttribute? = null
)
