/*
 * Decodes a ground overlay resource as a SpotIncludedData subtype, pairing its id with attributes
 * and relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ground_overlay")
data class GroundOverlayData(
    override val id: String,
    val attributes: GroundOverlayAttributes,
    val relationships: GroundOverlayRelationships
) : SpotIncludedData()
