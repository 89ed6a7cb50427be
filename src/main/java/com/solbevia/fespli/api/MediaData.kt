/*
 * Pairs a media entry's id with its attributes as a HomeItemIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("media")
data class MediaData(
    override val id: String,
    val attributes: MediaAttributes
) : HomeItemIncludedData() {
    /**
     * Fixed to the same string as the serial name media.
     */
    override val type: String
        get() = "media"
}
