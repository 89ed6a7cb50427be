/*
 * Holds a timetable entry's start and finish times, its tags and a string-to-string metadata map,
 * decoded from JSON.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes as null rather than failing; both dates
 * are parsed by DateSerializer.
 */
@Serializable
data class TimetableAttributes(
        @Serializable(with = DateSerializer::class) @SerialName("start_at") val startAt: Date? = null,
        @Serializable(with = DateSerializer::class) @SerialName("finish_at") val finishAt: Date? = null,

        @SerialName("tags") val tags: ArrayList<TagAttribute>? = null,
        @SerialName("metadata") val metadata: HashMap<String, String>? = null
)
