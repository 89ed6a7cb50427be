/*
 * Holds one shop's id and attributes, serialized under the name "shop" as a kind of
 * ReservationIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shop")
data class ShopData(
    override val id: String,
    val attributes: ShopAttributes,
) : ReservationIncludedData()
