package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.NewsData
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A news article. A news made from an id alone (a link to news not loaded yet) has no title and
 * is fetched when shown.
 */
@Serializable
data class News(
    val id: Int,
    val title: String? = null,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @Serializable(with = DateSerializer::class) val publishedAt: Date? = null,
    @Serializable(with = DateSerializer::class) val updatedAt: Date? = null,
    val thumbnail: Image? = null,
) {
    constructor(data: NewsData) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        url = data.attributes.url,
        summary = data.attributes.summary,
        content = data.attributes.content,
        publishedAt = data.attributes.publishedAt,
        updatedAt = data.attributes.updatedAt,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
    )

    companion object {
        fun fromAPIResponse(response: APIResource<List<NewsData>, Nothing, Nothing>): List<News> =
            response.data.map { News(it) }
    }
}
