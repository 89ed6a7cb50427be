/*
 * A merch order item is a ReservationIncludedData subtype with an id, attributes and nullable
 * relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx uses this serial name to identify the subtype in polymorphic data.
 */
@Serializable
@SerialName("merch_order_item")
data class MerchOrderItemData(
        override val id: String,
        val attributes: MerchOrderItemAttributes,
        val relationships: MerchOrderItemRelationships?,
): ReservationIncludedData()
