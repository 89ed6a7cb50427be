/*
 * Pairs an id with special news attributes as a HomeItemIncludedData subtype, serialized under the
 * name special_news.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("special_news")
data class SpecialNewsData(
    override val id: String,
    val attributes: SpecialNewsAttributes
) : HomeItemIncludedData() {
    /**
     * Fixed getter that returns the same string as the SerialName annotation.
     */
    override val type: String
        get() = "special_news"
}
