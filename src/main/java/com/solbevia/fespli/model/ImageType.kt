package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * NAMED images are bundled drawables looked up by resource name; WEB images are loaded from a URL.
 */
@Serializable
enum class ImageType {
    @SerialName("named") NAMED,
    @SerialName("web") WEB,
}
