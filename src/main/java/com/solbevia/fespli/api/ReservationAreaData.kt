/*
 * Decodes an included resource whose serial name is "area" into its id and area attributes, as a
 * subtype of ReservationIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("area")
data class ReservationAreaData(
    override val id: String,
    val attributes: AreaAttributes
) : ReservationIncludedData()
