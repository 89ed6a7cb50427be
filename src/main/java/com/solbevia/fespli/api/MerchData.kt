/*
 * Merch item record that extends ReservationIncludedData and overrides its id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When ReservationIncludedData is decoded polymorphically, the serial name "merch" selects this
 * class.
 */
@Serializable
@SerialName("merch")
data class MerchData(
    override val id: String,
    val attributes: MerchAttributes,
    val relationships: MerchRelationships,
) : ReservationIncludedData()
