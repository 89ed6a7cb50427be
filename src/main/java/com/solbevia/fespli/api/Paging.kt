/*
 * Pagination metadata whose snake_case keys map to camelCase properties through SerialName, and
 * all three integers are required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Paging(
    @SerialName(value = "limit_value")
    val limitValue: Int,
    @SerialName(value = "total_pages")
    val totalPages: Int,
    @SerialName(value = "current_page")
    val currentPage: Int
)
