/*
 * Represents a stage entry among a timetable's included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the serial name stage selects this subclass.
 */
@Serializable
@SerialName("stage")
data class StageData(
    override val id: String,
    val attributes: StageAttributes,
    val relationships: StageRelationships
) : com.solbevia.fespli.api.TimetableIncludedData()
