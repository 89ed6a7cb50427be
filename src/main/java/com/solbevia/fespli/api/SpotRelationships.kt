package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A spot's category, and, when it has them, its ground overlay and area.
 */
@Serializable
data class SpotRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    @SerialName("ground_overlay") val groundOverlay: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val area: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
