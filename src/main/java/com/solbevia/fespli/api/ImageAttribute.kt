package com.solbevia.fespli.api

import com.solbevia.fespli.model.Image
import kotlinx.serialization.Serializable

/**
 * An image as the API sends it: its URL and, when known, its pixel size.
 */
@Serializable
data class ImageAttribute(
    val url: String,
    val width: Int? = null,
    val height: Int? = null,
) {
    val asImage: Image
        get() = Image(this)
}
