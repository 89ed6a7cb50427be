/*
 * A ReservationIncludedData subclass holding a pickup date's id, attributes and nullable
 * relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name "pickup_date" identifies this subclass polymorphically.
 */
@Serializable
@SerialName("pickup_date")
data class PickupDateData(
    override val id: String,
    val attributes: PickupDateAttributes,
    val relationships: PickupDateRelationships?
) : ReservationIncludedData() {
}
