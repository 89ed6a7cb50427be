/*
 * Represents one rally resource, made up of its id, attributes and relationships, and registered
 * under the serial name "rally" as a RallyIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("rally")
data class RallyData(
    val id: String,
    val attributes: RallyAttributes,
    val relationships: RallyRelationships,
) : RallyIncludedData()
