package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The quest an achievement was made for.
 */
@Serializable
data class AchievementRelathionships(
    val quest: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
