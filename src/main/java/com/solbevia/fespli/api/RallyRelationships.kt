/*
 * Links a rally to its quests and reward type through APIResource wrappers; either relationship
 * may be null, and the reward type's data may itself be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RallyRelationships(
    val quests: APIResource<List<PartialResourceData>, Nothing, Nothing>?,
    @SerialName("reward_type")
    val rewardType: APIResource<PartialResourceData?, Nothing, Nothing>?,
)
