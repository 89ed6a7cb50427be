package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data object for ticket transfer attributes.
 *
 * @property code The transfer code.
 * @property token The transfer token.
 * @property url The transfer url.
 * @property requestMessage The transfer request message.
 * @property confirmMessage The transfer confirmation message.
 * @property needsUserRegistration True if user registration is required.
 */
@Serializable
data class TicketTransferAttributes(
    val code: String,
    val token: String? = null,
    val url: String,
    @SerialName("request_message") val requestMessage: String,
    @SerialName("confirm_message") val confirmMessage: String,
    @SerialName("needs_user_registration") val needsUserRegistration: Boolean,
)
