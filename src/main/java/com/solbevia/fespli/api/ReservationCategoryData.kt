/*
 * Pairs a reservation category's id with its attributes as one subtype of ReservationIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is the polymorphic type value, and it matches the string the base type getter
 * returns.
 */
@Serializable
@SerialName("reservation_category")
data class ReservationCategoryData(
    override val id: String,
    val attributes: ReservationCategoryAttributes
) : ReservationIncludedData()
