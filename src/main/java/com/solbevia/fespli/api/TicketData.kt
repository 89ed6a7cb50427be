/*
 * Ticket resource: its id, attributes and relationships, serialized as a subtype of
 * TicketIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "ticket" replaces the class name wherever kotlinx serialization records this
 * type.
 */
@Serializable
@SerialName("ticket")
data class TicketData(
        override val id: String,
        val attributes: TicketAttributes,
        val relationships: TicketRelationships
) : TicketIncludedData()
