package com.solbevia.fespli.api

import com.solbevia.fespli.model.ProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only product_type and record_type are renamed; recordId keeps its camelCase key, so a snake_case
 * record_id would be ignored or rejected. Everything after identifier is optional.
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
    val recordId: Int? = null,
    @SerialName("record_type")
    val recordType: String? = null,
    val quantity: Int? = null
) {
}
