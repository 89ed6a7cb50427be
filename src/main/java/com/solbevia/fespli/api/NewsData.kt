package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Registered as the "news" subtype of HomeItemIncludedData; getType must return this same name.
 */
@Serializable
@SerialName("news")
data class NewsData(
    @SerialName("id")
    private val id: String,
    val attributes: NewsAttributes
) : HomeItemIncludedData() {

    override fun getType(): String = "news"

    override fun getNewsId() = id
}
