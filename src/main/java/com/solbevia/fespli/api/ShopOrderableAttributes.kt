/*
 * Models a shop orderable's attributes for kotlinx.serialization.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority and name must be present; missing optional keys decode as null, and coinQuantity
 * maps to the coin_quantity key.
 */
@Serializable
data class ShopOrderableAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val price: Int? = null,
    val availability: Availability? = null,
    val thumbnail: ImageAttribute? = null,
    @SerialName("coin_quantity") val coinQuantity: Int? = null,
)
