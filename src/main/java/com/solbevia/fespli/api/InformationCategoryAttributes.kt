package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * A heading of the information list; a category with priority 0 or less is hidden by default.
 */
@Serializable
data class InformationCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
)
