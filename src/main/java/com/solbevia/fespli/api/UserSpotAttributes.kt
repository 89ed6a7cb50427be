/*
 * Holds one user spot record for JSON conversion through kotlinx.serialization, with owner id,
 * coordinates, deletion flag and two timestamps.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to camelCase properties, and both dates go through
 * DateSerializer; only description has a default, so it may be absent and decodes as null.
 */
@Serializable
data class UserSpotAttributes(
    @SerialName("user_id")
    val userId: Int,
    val name: String,
    val title: String,
    val description: String? = null,
    val lat: Double,
    val lng: Double,
    @SerialName("is_deleted")
    val isDeleted: Boolean,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @SerialName("updated_at")
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date,
)
