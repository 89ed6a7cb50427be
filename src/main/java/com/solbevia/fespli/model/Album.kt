package com.solbevia.fespli.model

import com.solbevia.fespli.api.AlbumData
import kotlinx.serialization.Serializable

/**
 * A photo album; the exclusive album holds the photos the user bought.
 */
@Serializable
data class Album(
    val id: Int,
    val type: AlbumType,
    val sortOrder: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
) {
    /**
     * name is the album's reference number.
     */
    constructor(data: AlbumData) : this(
        id = data.albumId.toInt(),
        type = data.albumAttributes.albumType,
        sortOrder = data.albumAttributes.priority,
        name = data.albumAttributes.refNumber,
        title = data.albumAttributes.title,
        subtitle = data.albumAttributes.subtitle,
        description = data.albumAttributes.description,
    )
}
