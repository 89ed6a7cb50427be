package com.solbevia.fespli.model

import com.solbevia.fespli.api.AchievementData
import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A quest the user achieved, worth points in a score rally; offline achievements are kept on the
 * device until they are sent.
 */
@Serializable
data class Achievement(
    val id: Int? = null,
    val questId: Int,
    val questHashid: String,
    val points: Int? = null,
    val code: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    @Serializable(with = DateSerializer::class) val createdAt: Date,
) {
    constructor(data: AchievementData) : this(
        id = data.id.toIntOrNull(),
        questId = data.attributes.questId,
        questHashid = data.attributes.questHashid,
        points = data.attributes.score,
        code = data.attributes.code,
        lat = data.attributes.lat,
        lng = data.attributes.lng,
        createdAt = data.attributes.createdAt,
    )
}
