package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A normal photo album, or the exclusive album of purchased photos.
 */
@Serializable
enum class AlbumType {
    @SerialName("normal") NORMAL,
    @SerialName("exclusive") EXCLUSIVE,
}
