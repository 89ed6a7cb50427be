/*
 * Serializable shop metadata whose two fields both default to null, so JSON that lacks either key
 * still decodes.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

@Serializable
data class ShopMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateSerializer::class)
    val lastModifiedAt: Date? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null
)
