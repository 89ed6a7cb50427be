package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * An information page: a link (url) or HTML content; only priority and name are required.
 */
@Serializable
data class InformationAttributes(
    val priority: Int,
    val name: String,
    val title: String? = null,
    val url: String? = null,
    val content: String? = null,
)
