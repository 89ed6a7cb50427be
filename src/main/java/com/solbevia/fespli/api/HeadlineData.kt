package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "headline" serial name selects this subclass when decoding polymorphic home included data.
 */
@Serializable
@SerialName("headline")
data class HeadlineData(
    private val id: String,
    val attributes: HeadlineAttributes
) : HomeItemIncludedData() {
    override fun getId(): String = id
    /**
     * Must match the serial name.
     */
    override fun getType(): String = "headline"
}
