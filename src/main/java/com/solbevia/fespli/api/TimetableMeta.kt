/*
 * Holds a timetable response's meta block: last-modified time, paging, and embedded lists of
 * banners and stage categories.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are optional and default to null; the two nested resources carry their data lists,
 * with both other type slots set to Nothing.
 */
@Serializable
data class TimetableMeta(
        @Serializable(with = DateSerializer::class) @SerialName("last_modified_at") val lastModifiedAt: Date? = null,
        @SerialName("paging") val paging: Paging? = null,
        @SerialName("banners") val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
        @SerialName("stage_categories") val stageCategories: APIResource<List<StageCategoryData>, Nothing, Nothing>? = null
)
