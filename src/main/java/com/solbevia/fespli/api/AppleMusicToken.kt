/*
 * Serializable holder for a developer token, an optional user token and a lifetime in seconds;
 * calling updatedExpiresAt turns that lifetime into an absolute epoch-millisecond deadline, which
 * isExpired then checks against the current clock.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AppleMusicToken {
    /**
     * Because this is lateinit, reading it before it is set throws, and that includes reads made
     * by equals, hashCode or toString.
     */
    @SerialName("developer_token")
    lateinit var developerToken: String

    @SerialName("user_token")
    var userToken: String? = null

    @Required
    @SerialName("expires_in")
    var expiresIn: Int = 0

    /**
     * Null until updatedExpiresAt sets it or the JSON supplies it; for example, an expiresIn of
     * 3600 gives now plus 3,600,000 ms.
     */
    @SerialName("expires_at")
    var expiresAt: Long? = null

    /**
     * Sets expiresAt to expiresIn seconds from now, in epoch milliseconds.
     */
    fun updatedExpiresAt(): AppleMusicToken = apply { expiresAt = System.currentTimeMillis() + expiresIn * 1000L }

    /** Expired once expiresAt has passed; a token with no expiresAt counts as expired. */
    fun isExpired(): Boolean = expiresAt?.let { it < System.currentTimeMillis() } ?: true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleMusicToken) return false

        if (developerToken != other.developerToken) return false
        if (userToken != other.userToken) return false
        if (expiresIn != other.expiresIn) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = developerToken.hashCode()
        result = 31 * result + (userToken?.hashCode() ?: 0)
        result = 31 * result + expiresIn
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppleMusicToken(developerToken=$developerToken, userToken=$userToken, expiresIn=$expiresIn, expiresAt=$expiresAt)"
    }
}
