/*
 * Decodes an included resource whose polymorphic type tag is "reservation_orderable_category" into
 * its id and attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reservation_orderable_category")
data class ReservationOrderableCategoryData(
    override val id: String,
    val attributes: ReservationOrderableCategoryAttributes
) : ReservationIncludedData()
