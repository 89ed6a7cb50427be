/*
 * Holds the serializable attributes of a festival date; each JSON key is snake_case and mapped
 * explicitly onto its property.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

/**
 * Missing subtitle decodes as null, but start_at and finish_at have no default, so both keys must
 * appear, even if null; both go through DateSerializer.
 */
@Serializable
data class FestivalDateAttributes(
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String? = null,
    @SerialName("start_at")
    @Serializable(with = DateSerializer::class)
    val startAt: Date?,
    @SerialName("finish_at")
    @Serializable(with = DateSerializer::class)
    val finishAt: Date?
)
