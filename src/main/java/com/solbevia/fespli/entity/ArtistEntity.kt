/*
 * Flattens an Artist into a plain value object. Its optional thumbnail becomes an
 * ArtistImageEntity, and a missing tag list becomes empty.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Tag

data class ArtistEntity(
    val id: Int,
    val name: String,
    val phoneticName: String?,
    val summary: String?,
    val thumbnail: ArtistImageEntity?,
    val tags: List<Tag>
) {
    constructor(artist: Artist) : this(
        artist.id,
        artist.name,
        artist.phoneticName,
        artist.summary,
        artist.thumbnail?.let { image ->
            ArtistImageEntity(
                image.type.name,
                image.value,
                image.width ?: 0,
                image.height ?: 0
            )
        },
        artist.tags ?: arrayListOf()
    )
}
