/*
 * Holds a party name plus can_invite and can_leave flags, mapped from snake_case JSON keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyDetailAttributes(
    val name: String,
    @SerialName("can_invite")
    val canInvite: Boolean,
    @SerialName("can_leave")
    val canLeave: Boolean
)
