/*
 * Serializable photo attributes in which the text, link and image fields are optional and default
 * to null, while createdAt, read from the created_at key through DateSerializer, and purchased are
 * required.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class PhotoAttributes(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
    val image: ImageAttribute? = null,
    val purchased: Boolean,
)
