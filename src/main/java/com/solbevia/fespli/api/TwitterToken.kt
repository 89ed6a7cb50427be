/*
 * Serializable token record whose fields are all var, so they can be changed after decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterToken(
    @SerialName("consumer_key")
    var consumerKey: String,
    var token: String,
    var secret: String,
    var id: Int? = null,
    var email: String? = null,
    @SerialName("screen_name")
    var screenName: String?
)
