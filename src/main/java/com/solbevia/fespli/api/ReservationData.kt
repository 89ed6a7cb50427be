/*
 * Pairs a reservation's id with its attributes and relationships as a ReservationIncludedData
 * subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name selects this class when decoding polymorphically, and it equals the base type
 * getter's string.
 */
@Serializable
@SerialName("reservation")
data class ReservationData(
    override val id: String,
    val attributes: ReservationAttributes,
    val relationships: ReservationRelationships
) : ReservationIncludedData()
