/*
 * Enum of three callback actions, serialized under lowercase names; fromString maps the same
 * strings by hand.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TwitterLoginCallbackAction {
    @SerialName("connect")
    CONNECT,
    @SerialName("signin")
    SIGNIN,
    @SerialName("retrieve")
    RETRIEVE;

    companion object {
        fun fromString(str: String): TwitterLoginCallbackAction? {
            // Matching is exact and case-sensitive, so "Connect" or an empty string yields null.
            return when (str) {
                "connect" -> CONNECT
                "signin" -> SIGNIN
                "retrieve" -> RETRIEVE
                else -> null
            }
        }
    }
}
