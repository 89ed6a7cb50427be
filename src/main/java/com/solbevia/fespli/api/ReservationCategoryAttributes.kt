/*
 * Holds the decoded attributes of a reservation category. The pass_type and pass_icon JSON keys
 * map to camelCase properties.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PassType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority is required. Every other field falls back to null when its key is absent from the
 * JSON.
 */
@Serializable
data class ReservationCategoryAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("pass_type")
    val passType: PassType? = null,
    @SerialName("pass_icon")
    val passIcon: String? = null,
    val group: String? = null,
    val section: String? = null,
    val segment: String? = null
)
