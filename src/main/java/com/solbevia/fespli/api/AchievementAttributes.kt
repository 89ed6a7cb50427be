/*
 * Serializable achievement attributes, with snake_case JSON keys mapped to camelCase properties
 * through SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

/**
 * questId, questHashid and createdAt have no defaults, so JSON missing any of them fails to
 * decode; createdAt is parsed by DateSerializer.
 */
@Serializable
data class AchievementAttributes(
        @SerialName("quest_id")
        val questId: Int,
        @SerialName("quest_hashid")
        val questHashid: String,
        val score: Int? = null,
        val code: String? = null,
        val lat: Double? = null,
        val lng: Double? = null,
        @SerialName("created_at")
        @Serializable(with= DateSerializer::class)
        val createdAt: Date
)
