package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of a reward and, when it was earned with a ticket, that ticket.
 */
@Serializable
data class RewardRelationships(
    @SerialName("reward_type") val rewardType: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val ticket: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
