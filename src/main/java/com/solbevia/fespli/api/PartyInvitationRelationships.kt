/*
 * Serializable pair of links to an invitation's ticket and party, each holding partial resource
 * data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationRelationships(
    val ticket: APIResource<PartialResourceData, Nothing, Nothing>,
    val party: APIResource<PartialResourceData, Nothing, Nothing>,
)
