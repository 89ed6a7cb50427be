package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a reward the user earned.
 */
@Serializable
enum class RewardStatus {
    @SerialName("available") AVAILABLE,
    @SerialName("used") USED,
    @SerialName("expired") EXPIRED,
    @SerialName("completed") COMPLETED,
}
