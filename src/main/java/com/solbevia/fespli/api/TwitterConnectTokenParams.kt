/*
 * Carries an OAuth token and verifier as required strings, serialized as oauth_token and
 * oauth_verifier.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterConnectTokenParams(
    @SerialName("oauth_token") val oauthToken: String,
    @SerialName("oauth_verifier") val oauthVerifier: String
)
