/*
 * Builds a home-screen headline from its API record, copying each attribute and wrapping any image
 * attribute as a web image.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.HeadlineData
import kotlinx.serialization.Serializable

/**
 * A headline row of the home screen; tapping it opens url.
 */
@Serializable
data class Headline(
    val id: String,
    val label: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val url: String? = null,
    val priority: Int,
    val group: String? = null,
    val image: Image? = null,
) {
    /**
     * The record's string id is kept as it is, with no numeric conversion, so no record is
     * rejected.
     */
    constructor(data: HeadlineData) : this(
        id = data.id,
        label = data.attributes.label,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        url = data.attributes.url,
        priority = data.attributes.priority,
        group = data.attributes.group,
        image = data.attributes.image?.let { Image(it) },
    )
}
