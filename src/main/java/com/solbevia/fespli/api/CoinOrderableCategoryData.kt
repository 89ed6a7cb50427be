/*
 * Pairs a category's id with its attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The coin_orderable_category tag selects this subtype when decoding CoinOrderIncludedData
 * polymorphically.
 */
@Serializable
@SerialName("coin_orderable_category")
data class CoinOrderableCategoryData(
        override val id: String,
        val attributes: CoinOrderableCategoryAttributes
) : CoinOrderIncludedData()
