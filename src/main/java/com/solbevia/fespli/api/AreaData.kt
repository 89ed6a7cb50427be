/*
 * An area entry of SpotIncludedData, tagged with serial name area for polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("area")
data class AreaData(
    override val id: String,
    val attributes: AreaAttributes
) : SpotIncludedData()
