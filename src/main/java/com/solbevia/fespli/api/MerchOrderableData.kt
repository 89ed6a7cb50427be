/*
 * Merch orderable entry among a reservation's included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically as ReservationIncludedData, this serial name selects the subclass.
 */
@Serializable
@SerialName("merch_orderable")
data class MerchOrderableData(override val id: String,
                              val attributes: MerchOrderableAttributes): ReservationIncludedData()
