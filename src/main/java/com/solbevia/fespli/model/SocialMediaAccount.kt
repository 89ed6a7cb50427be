/*
 * Serializable social media account model built from API data, with optional banner image, link
 * and group.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.SocialMediaAccountData
import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaAccount(
    val id: Int,
    val label: String,
    val bannerImage: Image?,
    val url: String?,
    val group: String? = null
) {
    /**
     * The banner image is wrapped in Image only when one is present.
     */
    constructor(data: SocialMediaAccountData) : this(
        data.id.toInt(),
        data.attributes.label,
        data.attributes.bannerImage?.let { Image(it) },
        data.attributes.url,
        data.attributes.group
    )
}
