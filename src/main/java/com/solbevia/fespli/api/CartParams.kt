/*
 * Wraps cart item params, serialized under the items_attributes key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CartParams (
    @SerialName("items_attributes")
    val itemsAttributes: List<CartItemParam>
) {
    /**
     * The no-argument form yields an empty item list.
     */
    constructor() : this(emptyList())
}
