/*
 * Carries one spot's editable fields for serialization, without the owner id or creation time,
 * plus an optional image string.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Description is required here, and image, though nullable, has no default and must be passed
 * explicitly.
 */
@Serializable
data class UserSpotParam(
    val name: String,
    val title: String,
    val description: String,
    val lat: Double,
    val lng: Double,
    @SerialName("is_deleted")
    val isDeleted: Boolean,
    @SerialName("updated_at")
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date,
    val image: String?,
)
