package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date

/**
 * A Spotify access token as the token swap and refresh endpoints return it. expiresAt is set on
 * the device when the token is received.
 */
@Serializable
data class SpotifyToken(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String? = null,
    val scope: String? = null,
    @SerialName("expires_in") val expiresIn: Int,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @Transient val expiresAt: Date? = null,
) {
    /**
     * A copy that expires expiresIn seconds from now.
     */
    fun updatedExpiresAt(): SpotifyToken = copy(expiresAt = Date(Date().time + expiresIn * 1000L))

    fun isExpired(): Boolean = expiresAt?.before(Date()) ?: true
}
