/*
 * Carries a quest hashid under the quest_hashid key, plus a nullable code and coordinates that
 * have no defaults.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateAchievementParams(
    @SerialName("quest_hashid")
    val questHashid: String,
    val code: String?,
    val lat: Double?,
    val lng: Double?,
)
