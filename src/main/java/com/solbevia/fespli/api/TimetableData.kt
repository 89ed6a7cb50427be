/*
 * Holds a timetable record that sits among a reservation's included data: its id, attributes and
 * relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically, the type value "timetable" selects this class.
 */
@SerialName("timetable")
@Serializable
data class TimetableData(
        @SerialName("id") override val id: String,
        val attributes: TimetableAttributes,
        val relationships: TimetableRelationships
) : ReservationIncludedData()
