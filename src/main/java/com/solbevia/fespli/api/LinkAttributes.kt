/*
 * Holds a link's type and url, both required when decoded.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class LinkAttributes(
    val type: String,
    val url: String
)
