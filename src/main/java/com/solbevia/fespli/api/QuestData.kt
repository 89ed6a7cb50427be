/*
 * Holds a quest's id, attributes and relationships as a serializable RallyIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "quest" is its polymorphic type name in kotlinx.serialization.
 */
@Serializable
@SerialName("quest")
data class QuestData(
    @SerialName("id")
    val id: String,
    @SerialName("attributes")
    val attributes: QuestAttributes,
    @SerialName("relationships")
    val relationships: QuestRelationships
) : RallyIncludedData()
