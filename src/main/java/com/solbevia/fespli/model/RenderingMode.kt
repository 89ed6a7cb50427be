package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an image is drawn: tinted as a template, or in its own colors. */
@Serializable
enum class RenderingMode {
    @SerialName("template")
    Template,

    @SerialName("original")
    Original,
}
