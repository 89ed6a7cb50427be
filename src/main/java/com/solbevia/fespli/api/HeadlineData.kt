/*
 * Headline item holding an id and its attributes, serialized under the name "headline".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("headline")
data class HeadlineData(
    override val id: String,
    val attributes: HeadlineAttributes
) : HomeItemIncludedData() {
    override val type: String
        get() = "headline"
}
