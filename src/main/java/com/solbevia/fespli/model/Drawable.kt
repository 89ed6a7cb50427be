/*
 * Holds up to three optional variants of one drawable, default, light and dark, each read from the
 * key of the same name.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Drawable(
    @SerialName("default")
    val default: Image? = null,
    @SerialName("light")
    val light: Image? = null,
    @SerialName("dark")
    val dark: Image? = null
)
