/*
 * Serializable request body naming the rally a reward is created for.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRewardParams(
    @SerialName("rally_id")
    val rallyId: Int,
)
