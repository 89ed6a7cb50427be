/*
 * Represents a stage category entry among a timetable's included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding of TimetableIncludedData, the serial name stage_category selects this
 * subclass.
 */
@Serializable
@SerialName("stage_category")
data class StageCategoryData(
    override val id: String,
    val attributes: StageCategoryAttributes,
    val relationships: StageCategoryRelationships
) : com.solbevia.fespli.api.TimetableIncludedData()
