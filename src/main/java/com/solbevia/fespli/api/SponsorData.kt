package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "sponsor" serial name selects this subclass when decoding polymorphic HomeItemIncludedData.
 */
@Serializable
@SerialName("sponsor")
data class SponsorData(
    override val id: String,
    val attributes: SponsorAttributes,
) : HomeItemIncludedData() {
    override val type: String
        get() = "sponsor"
}
