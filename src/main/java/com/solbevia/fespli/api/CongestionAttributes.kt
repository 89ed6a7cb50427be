/*
 * Serializable attribute fields of a congestion entry; nullable fields default to null, so input
 * may omit them, while title, priority, status and lag are required.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.model.CongestionStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The updated_at key maps to updatedAt and is converted by DateSerializer.
 */
@Serializable
data class CongestionAttributes(
    val title: String,
    val subtitle: String? = null,

    val priority: Int,
    val group: String? = null,

    val status: CongestionStatus,
    val lag: Int,
    val url: String? = null,
    @SerialName("updated_at")
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date? = null,
)
