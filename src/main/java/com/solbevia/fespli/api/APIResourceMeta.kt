/*
 * Metadata for a resource: a modification date decoded by DateSerializer, paging, and optional
 * nested banner and task lists.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Every field defaults to null, so absent keys decode as null.
 */
@Serializable
data class APIResourceMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateSerializer::class)
    val lastModifiedAt: Date? = null,
    val paging: Paging? = null,
    // Nothing here is this package's serializable placeholder type, not kotlin.Nothing
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
    val tasks: APIResource<List<TaskData>, Nothing, Nothing>? = null,
)
