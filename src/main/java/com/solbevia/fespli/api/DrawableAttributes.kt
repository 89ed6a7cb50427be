/*
 * Groups optional image attributes per appearance variant; each omitted key decodes as null
 * through its default.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrawableAttributes(
    @SerialName("default")
    val default: ImageAttribute? = null,
    @SerialName("light")
    val light: ImageAttribute? = null,
    @SerialName("dark")
    val dark: ImageAttribute? = null
)
