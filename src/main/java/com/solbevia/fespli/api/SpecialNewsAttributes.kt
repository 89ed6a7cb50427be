/*
 * Serializable special news attributes: only title is required, the others default to null when
 * absent, and updated_at is converted to a Date by DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialNewsAttributes(
    val title: String,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @Serializable(with = DateSerializer::class)
    @SerialName("updated_at") val updatedAt: Date? = null,
    val thumbnail: ImageAttribute? = null
)
