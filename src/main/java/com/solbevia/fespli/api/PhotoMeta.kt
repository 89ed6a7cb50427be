/*
 * Metadata decoded alongside photos: paging, album and banner resources, and a modification date
 * parsed by DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only exclusive_album_available lacks a default, so decoding requires that key.
 */
@Serializable
data class PhotoMeta(
    @SerialName("last_modified_at") @Serializable(with = DateSerializer::class) val lastModifiedAt: Date? = null,
    val paging: Paging? = null,
    val albums: APIResource<List<AlbumData>, Nothing, Nothing>? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
    @SerialName("exclusive_album_available") val exclusiveAlbumAvailable: Boolean,
)
