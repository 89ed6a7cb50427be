/*
 * Invitation details: a code, a URL and two messages, with JSON keys mapped from snake_case.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token defaults to null when the input omits it.
 */
@Serializable
data class PartyInvitationAttributes(
    val code: String,
    val token: String? = null,
    val url: String,
    @SerialName("invitation_message")
    val invitationMessage: String,
    @SerialName("confirm_message")
    val confirmMessage: String
)
