/*
 * Pairs a festival date's id with its attributes as one included timetable record.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The class serial name "festival_date" is the value a polymorphic type discriminator matches.
 */
@Serializable
@SerialName("festival_date")
data class FestivalDateData(
    @SerialName("id")
    override val id: String,
    @SerialName("attributes")
    val attributes: FestivalDateAttributes
) : TimetableIncludedData()
