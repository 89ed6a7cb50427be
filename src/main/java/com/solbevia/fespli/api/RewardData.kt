/*
 * Pairs a reward's id with its attributes and relationships; all three are required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reward")
data class RewardData(
    val id: String,
    val attributes: RewardAttributes,
    val relationships: RewardRelationships
)
