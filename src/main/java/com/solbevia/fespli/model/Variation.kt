/*
 * Holds one variation value of a merch orderable and builds it from the API's variation
 * attributes, so it can be serialized and passed in a Parcel.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.VariationAttributes
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One value of a variation theme (a colour, a size) that a merch orderable has.
 */
@Serializable
@Parcelize
data class Variation(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnail: Image? = null,
    val theme: VariationTheme,
) : Parcelable {
    /**
     * Copies each attribute as given, wraps a present thumbnail in an Image and leaves a missing
     * one null.
     */
    constructor(attributes: VariationAttributes) : this(
        id = attributes.id,
        priority = attributes.priority,
        name = attributes.name,
        title = attributes.title,
        subtitle = attributes.subtitle,
        thumbnail = attributes.thumbnail?.let { Image(it) },
        theme = attributes.theme,
    )
}
