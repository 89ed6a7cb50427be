/*
 * Models a special news entry, built from its API resource by copying the attributes and wrapping
 * the thumbnail data in an Image.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.SpecialNewsData
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The special (or flash) news shown above the news list and on the notice board.
 */
@Serializable
data class SpecialNews(
    val id: Int,
    val title: String,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @Serializable(with = DateSerializer::class) val updatedAt: Date? = null,
    val thumbnail: Image? = null,
) {
    /**
     * toInt() throws NumberFormatException on a non-numeric id instead of skipping the entry.
     */
    constructor(data: SpecialNewsData) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        url = data.attributes.url,
        summary = data.attributes.summary,
        content = data.attributes.content,
        updatedAt = data.attributes.updatedAt,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
    )
}
