/*
 * Groups map metadata: a last-modified date converted by DateSerializer, plus optional wrapped
 * resources for the map settings, ground overlays, areas and keywords.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be missing from the JSON and the matching
 * property stays null.
 */
@Serializable
data class MapMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateSerializer::class)
    val lastModifiedAt: Date? = null,
    val map: APIResource<APIResourceData<MapAttributes, Nothing>, Nothing, Nothing>? = null,
    @SerialName("ground_overlays")
    val groundOverlays: APIResource<List<GroundOverlayData>, Nothing, Nothing>? = null,
    val areas: APIResource<List<AreaData>, Nothing, Nothing>? = null,
    val keywords: APIResource<List<APIResourceData<KeywordAttributes, Nothing>>, Nothing, Nothing>? = null
)
