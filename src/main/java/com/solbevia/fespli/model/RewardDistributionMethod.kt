package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a reward is handed out.
 */
@Serializable
enum class RewardDistributionMethod {
    @SerialName("manual") MANUAL,
}
