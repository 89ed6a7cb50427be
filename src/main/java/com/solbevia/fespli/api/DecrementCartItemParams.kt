/*
 * Serializable body naming one orderable by id, encoded as orderable_id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DecrementCartItemParams(
    @SerialName("orderable_id")
    val orderableId: Int,
)
