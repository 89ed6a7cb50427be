/*
 * Orderable category attributes: priority and name must be present, while title and subtitle
 * default to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderableCategoryAttributes(
        val priority: Int,
        val name: String,
        val title: String? = null,
        val subtitle: String? = null
)
