/*
 * Decodes notice metadata: a modification time through DateSerializer plus optional flash news.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Both fields default to null, so either key may be absent; flashNews carries no included or meta
 * data.
 */
@Serializable
data class NoticeMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateSerializer::class)
    val lastModifiedAt: Date? = null,
    @SerialName("flash_news")
    val flashNews: APIResource<List<SpecialNewsData>, Nothing, Nothing>? = null
)
