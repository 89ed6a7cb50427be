/*
 * Serializable request body holding one callback action, written under the JSON key
 * callback_action.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterRequestTokenParams(
    @SerialName("callback_action")
    val callbackAction: TwitterLoginCallbackAction
)
