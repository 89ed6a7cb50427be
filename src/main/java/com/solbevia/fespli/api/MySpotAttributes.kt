/*
 * Carries one spot's id, deletion flag and update time; updatedAt is converted through
 * DateSerializer rather than default serialization.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class MySpotAttributes (
        @SerialName(value = "spot_id")
        var spotId: Int,
        @SerialName(value = "is_deleted")
        var isDeleted: Boolean,
        @Serializable(with = DateSerializer::class)
        @SerialName(value = "updated_at")
        var updatedAt: Date
)
