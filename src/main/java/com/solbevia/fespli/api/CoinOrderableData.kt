/*
 * Holds an orderable item's id, attributes and links to related resources.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The coin_orderable tag selects this CoinOrderIncludedData subtype when decoding.
 */
@Serializable
@SerialName("coin_orderable")
data class CoinOrderableData(
        override val id: String,
        val attributes: CoinOrderableAttributes,
        val relationships: CoinOrderableRelationships
) : CoinOrderIncludedData()
