/*
 * Decodes an included resource tagged "reservation_orderable" into its id, its attributes and its
 * links to related resources.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reservation_orderable")
data class ReservationOrderableData(
    override val id: String,
    val attributes: ReservationOrderableAttributes,
    val relationships: ReservationOrderableRelationships,
) : ReservationIncludedData()
