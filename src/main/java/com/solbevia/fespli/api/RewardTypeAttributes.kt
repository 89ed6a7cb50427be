/*
 * Describes a reward type's attributes as decoded from JSON, mapping snake_case keys and parsing
 * availability through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.RewardDistributionMethod
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * Only distributionMethod is non-null, so decoding fails when that value is null.
 */
@Serializable
data class RewardTypeAttributes(
    val title: String?,
    val subtitle: String?,
    @SerialName("available_at")
    @Serializable(with = DateSerializer::class)
    val availableAt: Date?,
    val icon: String?,
    val group: String?,
    val message: String?,
    @SerialName("distribution_method")
    val distributionMethod: RewardDistributionMethod,
    val image: ImageAttribute?,
    val spot: SpotAttribute?,
)
