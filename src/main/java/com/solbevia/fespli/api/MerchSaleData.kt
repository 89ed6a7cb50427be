/*
 * Pairs a merch sale's string id with its decoded attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchSaleData(
    val id: String,
    val attributes: MerchSaleAttributes
)
