/*
 * Holds one coin order as decoded from the API: its id, its attributes and its relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "coin_order" serial name is the type tag that selects this class when data is decoded as
 * CoinOrderIncludedData.
 */
@Serializable
@SerialName("coin_order")
data class CoinOrderData(
    override val id: String,
    val attributes: CoinOrderAttributes,
    val relationships: CoinOrderRelationships
) : CoinOrderIncludedData()
