/*
 * Serializable relationships wrapper linking a transaction to an optional record resource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CoinTransactionRelathionships(
    val record: APIResource<PartialResourceData, Nothing, Nothing>?,
)
