/*
 * Holds a notice decoded from JSON; priority and title are required keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent subtitle, message or url keys decode to null through their defaults.
 */
@Serializable
data class NoticeAttributes(
    @SerialName("priority")
    val priority: Int,
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String? = null,
    @SerialName("message")
    val message: String? = null,
    @SerialName("url")
    val url: String? = null
)
