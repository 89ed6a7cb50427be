/*
 * Help entry attributes; title must be present though nullable, url and content may be omitted.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpAttributes(
    val priority: Int,
    val name: String,
    val title: String?,
    val url: String? = null,
    val content: String? = null
)
