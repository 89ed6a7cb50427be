/*
 * Serializable response holding an authorization URL together with a token and its secret.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterRequestToken(
    @SerialName("authorize_url")
    val authorizeUrl: String,
    val token: String,
    val secret: String
)
