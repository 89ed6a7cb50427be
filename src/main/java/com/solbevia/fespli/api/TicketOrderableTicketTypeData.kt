/*
 * Subtype of TicketOrderableIncludedData carrying ticket type attributes and relationships;
 * polymorphic encoding tags it ticket_type, and id overrides the base member.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type")
data class TicketOrderableTicketTypeData(
    override val id: String,
    val attributes: TicketTypeAttributes,
    val relationships: TicketTypeRelationships,
) : TicketOrderableIncludedData()
