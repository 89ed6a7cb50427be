/*
 * Serializable record of a merch category with its attributes and relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so all three keys must be present to decode.
 */
@Serializable
@SerialName("merch_category")
data class MerchCategoryData(
    val id: String,
    val attributes: MerchCategoryAttributes,
    val relationships: MerchCategoryRelationships,
)
