/*
 * Subtype of TicketOrderableIncludedData with both attributes and relationships; polymorphic
 * encoding tags it ticket_orderable, and id overrides the base member.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_orderable")
data class TicketOrderableData(
    override val id: String,
    val attributes: TicketOrderableAttributes,
    val relationships: TicketOrderableRelationships,
) : TicketOrderableIncludedData()
