/*
 * Carries an invitation code as a serializable parameter, and the code may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationParams(
    val code: String?
)
