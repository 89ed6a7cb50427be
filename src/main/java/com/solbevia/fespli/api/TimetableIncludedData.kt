package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with timetables (artist, stage, stage category, festival date); each subclass is registered polymorphically in FespliApi.kt under its serial name.
 */
@Serializable
abstract class TimetableIncludedData {
    abstract val id: String
}
