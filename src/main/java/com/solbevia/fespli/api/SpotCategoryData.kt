package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "spot_category" serial name selects this subclass when decoding polymorphic
 * SpotIncludedData.
 */
@Serializable
@SerialName("spot_category")
data class SpotCategoryData(
    override val id: String,
    val attributes: SpotCategoryAttributes,
) : SpotIncludedData()
