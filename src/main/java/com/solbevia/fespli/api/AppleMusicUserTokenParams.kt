/*
 * Serializable request body that carries only a user token under the JSON key "user_token",
 * compared and hashed by that one string.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AppleMusicUserTokenParams(
    @SerialName("user_token")
    val userToken: String
) {
    override fun toString(): String {
        return "AppleMusicUserTokenParams(userToken=$userToken)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleMusicUserTokenParams) return false

        if (userToken != other.userToken) return false

        return true
    }

    /**
     * Matches equals by hashing only the token.
     */
    override fun hashCode(): Int {
        return userToken.hashCode()
    }
}
