/*
 * Holds decoded merch metadata: an optional modification date read through DateSerializer, plus
 * banner, category and sale lists, each wrapped in APIResource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer
import java.util.Date

/**
 * Every property defaults to null, so a payload that leaves out any key still decodes, with that
 * property as null.
 */
@Serializable
data class MerchMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateSerializer::class)
    val lastModifiedAt: Date? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
    val categories: APIResource<List<MerchCategoryData>, Nothing, Nothing>? = null,
    val sales: APIResource<List<MerchSaleData>, Nothing, Nothing>? = null
)
