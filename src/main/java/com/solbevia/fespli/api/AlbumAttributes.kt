/*
 * Serializable album attributes in which priority, refNumber and albumType are required, while
 * title, subtitle and description default to null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.AlbumType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys ref_number and album_type map to camelCase properties.
 */
@Serializable
data class AlbumAttributes (
        val priority: Int,
        @SerialName("ref_number")
        val refNumber: String,
        @SerialName("album_type")
        val albumType: AlbumType,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null
)
