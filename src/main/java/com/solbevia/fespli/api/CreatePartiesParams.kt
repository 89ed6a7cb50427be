/*
 * Request body for creating parties from a list of ticket IDs.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The invitation token may be null, but ticketIds must always be given and may be empty.
 */
@Serializable
data class CreatePartiesParams(
    @SerialName("party_invitation_token") val partyInvitationToken: String?,
    @SerialName("ticket_ids") val ticketIds: List<Int>
)
