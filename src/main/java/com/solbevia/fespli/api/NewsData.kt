package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Registered as the "news" subtype of HomeItemIncludedData; type must return this same name.
 */
@Serializable
@SerialName("news")
data class NewsData(
    @SerialName("id")
    override val id: String,
    val attributes: NewsAttributes
) : HomeItemIncludedData() {

    override val type: String
        get() = "news"
}
