/*
 * Help category attributes; all three keys required, though title may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String?
)
