package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What went wrong: a machine name (e.g. "CoinNotEnough"), the HTTP status, and the messages to
 * show.
 */
@Serializable
data class APIErrorAttributes(
    val name: String? = null,
    @SerialName("status_code") val statusCode: Int? = null,
    val errors: Errors = Errors(),
) {
    @Serializable
    data class Errors(
        val messages: List<String> = emptyList(),
    )
}
