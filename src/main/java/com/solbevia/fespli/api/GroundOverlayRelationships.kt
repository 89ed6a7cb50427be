/*
 * Links a ground overlay to its area, whose resource data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class GroundOverlayRelationships(
    val area: APIResource<
        PartialResourceData?,
        Nothing,
        Nothing>
)
