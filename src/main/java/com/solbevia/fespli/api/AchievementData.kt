/*
 * Serializable achievement record that pairs a string id with its attributes and relationships
 * objects.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("achievement")
data class AchievementData(
        val id: String,
        val attributes: AchievementAttributes,
        val relationships: AchievementRelathionships
)
