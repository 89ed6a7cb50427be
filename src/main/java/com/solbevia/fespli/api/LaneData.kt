/*
 * Defines a ReservationIncludedData subtype whose polymorphic discriminator value is "lane".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lane")
data class LaneData(override val id: String, val attributes: LaneAttributes) : ReservationIncludedData()
