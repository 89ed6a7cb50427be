/*
 * Decodes one shop entry's attributes with kotlinx.serialization, renaming snake_case JSON keys to
 * camelCase properties.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.ShopPassType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority and passType must be present in the JSON; every other missing key decodes as null.
 */
@Serializable
data class ShopAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerialName("pass_type")
    val passType: ShopPassType,
    @SerialName("spot_id")
    val spotId: Int? = null,
    val thumbnail: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>? = null,
    val duration: Int? = null,
    @SerialName("duration_min")
    val durationMin: Int? = null,
)
