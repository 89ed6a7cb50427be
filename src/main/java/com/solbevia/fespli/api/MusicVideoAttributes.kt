/*
 * Music video attributes; only url is required, while title and thumbnail default to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MusicVideoAttributes(
    val title: String? = null,
    val url: String,
    val thumbnail: ImageAttribute? = null
)
