package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A news article: a link (url) or HTML content, with its summary and thumbnail. Only title is
 * required.
 */
@Serializable
data class NewsAttributes(
    val title: String,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @Serializable(with = DateSerializer::class)
    @SerialName("published_at") val publishedAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    @SerialName("updated_at") val updatedAt: Date? = null,
    val thumbnail: ImageAttribute? = null,
)
