/*
 * Holds one decoded reward_type resource with its id, attributes and relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is its type tag when decoded polymorphically as RallyIncludedData.
 */
@Serializable
@SerialName("reward_type")
data class RewardTypeData(
    val id: String,
    val attributes: RewardTypeAttributes,
    val relationships: RewardTypeRelationships,
) : RallyIncludedData()
