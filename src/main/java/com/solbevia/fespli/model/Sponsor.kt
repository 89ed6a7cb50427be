package com.solbevia.fespli.model

import com.solbevia.fespli.api.SponsorData
import kotlinx.serialization.Serializable

/**
 * A sponsor shown as a banner on the home screen; tapping it opens url.
 */
@Serializable
data class Sponsor(
    val id: String,
    val label: String,
    val url: String? = null,
    val priority: Int,
    val bannerImage: Image,
) {
    constructor(data: SponsorData) : this(
        id = data.id,
        label = data.attributes.label,
        url = data.attributes.url,
        priority = data.attributes.priority,
        bannerImage = Image(data.attributes.bannerImage),
    )
}
