package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds one of the orderable to the cart, as DecrementCartItemParams removes one.
 */
@Serializable
data class IncrementCartItemParams(
    @SerialName("orderable_id")
    val orderableId: Int,
)
