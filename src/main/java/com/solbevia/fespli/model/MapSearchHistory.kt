/*
 * Pairs a map search value with the time it was searched, encoding that date through
 * DateSerializer.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class MapSearchHistory(
    val value: MapSearch,
    @Serializable(with = DateSerializer::class)
    val searchedAt: Date
)
