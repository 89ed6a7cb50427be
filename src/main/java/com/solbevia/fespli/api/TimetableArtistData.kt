/*
 * Holds an included "artist" record from a timetable response: its string id and its artist
 * attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically as TimetableIncludedData, the type value "artist" selects this
 * class.
 */
@SerialName("artist")
@Serializable
data class TimetableArtistData(
        @SerialName("id") override val id: String,
        val attributes: ArtistAttributes
) : TimetableIncludedData()
