package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ids of the timetable items the user liked (their "my timetable").
 */
@Serializable
data class MyTimetablesAttributes(
    @SerialName("timetable_ids") val timetableIds: List<Int>,
)
