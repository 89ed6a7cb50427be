package com.solbevia.fespli.api

import com.solbevia.fespli.model.ProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * product_type, record_id and record_type are renamed to their snake_case keys.
 * Everything after identifier is optional.
 */
@Serializable
data class ProductAttributes(
    val priority: Int,
    @SerialName("product_type")
    val productType: ProductType,
    val identifier: String,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("record_id")
    val recordId: Int? = null,
    @SerialName("record_type")
    val recordType: String? = null,
    val quantity: Int? = null
) {
}
