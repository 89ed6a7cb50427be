/*
 * Serializes one cart item update: item id, orderable_id and quantity, as a CartItemParam subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CartItemUpdateParam(
    val id: Int,
    @SerialName("orderable_id")
    val orderableId: Int,
    val quantity: Int
) : CartItemParam()
