/*
 * Serializable pickup date category attributes; a missing subtitle deserializes as null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PickupDateCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String,
    val subtitle: String? = null
) {
}
