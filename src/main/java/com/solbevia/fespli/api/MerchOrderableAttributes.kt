/*
 * Holds the serializable attributes of an orderable merch item; only priority, name and variations
 * must be present.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.Serializable

/**
 * Any nullable field missing from the decoded input falls back to null.
 */
@Serializable
data class MerchOrderableAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Int? = null,
    val availability: Availability? = null,
    val thumbnail: ImageAttribute? = null,
    val variations: List<VariationAttributes>
)
