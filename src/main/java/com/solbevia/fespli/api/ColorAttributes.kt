/*
 * Serializable color variants where every field defaults to null, so any key may be missing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ColorAttributes(
    val default: String? = null,
    val light: String? = null,
    val dark: String? = null,
)
