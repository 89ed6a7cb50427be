/*
 * Models a banner as one kind of HomeItemIncludedData, pairing an id with its BannerAttributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the discriminator value "banner" selects this class.
 */
@Serializable
@SerialName("banner")
data class BannerData(
    override val id: String,
    val attributes: BannerAttributes
): HomeItemIncludedData() {
    override val type: String
        get() = "banner"
}
