/*
 * Serializable bundle of a Google Play product id, its purchase token and related resource
 * records.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only product_id keeps snake_case in Kotlin; every JSON key is still fixed by SerialName.
 */
@Serializable
data class GooglePlayPurchaseParams(
    @SerialName("product_id")
    val product_id: String,
    @SerialName("purchase_token")
    val purchaseToken: String,
    @SerialName("records")
    val records: List<PartialResourceData>
)
