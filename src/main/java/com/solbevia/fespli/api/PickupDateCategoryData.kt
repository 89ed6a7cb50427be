/*
 * A ReservationIncludedData subclass pairing an id with pickup date category attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name used as this subclass's type value in polymorphic serialization.
 */
@Serializable
@SerialName("pickup_date_category")
data class PickupDateCategoryData(
    override val id: String,
    val attributes: PickupDateCategoryAttributes
) : ReservationIncludedData() {
}
