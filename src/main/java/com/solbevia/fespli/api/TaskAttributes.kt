/*
 * Decoded task text fields; url alone has a default, so the other nullable fields have no default
 * value.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskAttributes(
    val name: String,
    val title: String?,
    val message: String?,
    @SerialName("action_label")
    val actionLabel: String?,
    val url: String? = null,
)
