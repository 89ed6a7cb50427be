/*
 * Holds the attributes of a reward. Only title, status and distribution method are required; every
 * other field defaults to null, so it may be left out of the input. The three date fields go
 * through DateSerializer, and SerialName maps the snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.RewardDistributionMethod
import com.solbevia.fespli.model.RewardStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * If title, status or distributionMethod is missing, decoding fails. If an optional key is
 * missing, its field is null.
 */
@Serializable
data class RewardAttributes(
    val title: String,
    val subtitle: String? = null,
    val number: Int? = null,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    val icon: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null,
    @SerialName("available_at")
    @Serializable(with = DateSerializer::class)
    val availableAt: Date? = null,
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class)
    val expireAt: Date? = null,
    val status: RewardStatus,
    @SerialName("status_updated_at")
    @Serializable(with = DateSerializer::class)
    val statusUpdatedAt: Date? = null,
    val message: String? = null,
    @SerialName("distribution_method")
    val distributionMethod: RewardDistributionMethod,
    val spot: SpotAttribute? = null,
    val image: ImageAttribute? = null,
)
