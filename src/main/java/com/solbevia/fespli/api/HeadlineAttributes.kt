/*
 * Serializable headline attributes; only priority is required, every other field defaults to null
 * when absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HeadlineAttributes(
    val label: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val url: String? = null,
    val priority: Int,
    val group: String? = null,
    val image: ImageAttribute? = null,
)
