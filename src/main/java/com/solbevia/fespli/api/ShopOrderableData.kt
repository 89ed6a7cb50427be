/*
 * Pairs a shop orderable's id with its attributes as a ReservationIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name shop_orderable identifies this subtype when it is serialized polymorphically.
 */
@Serializable
@SerialName("shop_orderable")
data class ShopOrderableData(
    override val id: String,
    val attributes: ShopOrderableAttributes,
): ReservationIncludedData()
