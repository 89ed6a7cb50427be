/*
 * Wraps timetable attribute records under the key "items" for serialization.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MyTimetableParams (
    val items: List<MyTimetablesAttributes>
)
