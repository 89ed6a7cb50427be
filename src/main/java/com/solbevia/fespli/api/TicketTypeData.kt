/*
 * Holds an included ticket_type resource whose attributes and relationships describe one ticket
 * type.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("ticket_type")
data class TicketTypeData(
    override val id: String,
    val attributes: TicketTypeAttributes,
    val relationships: TicketTypeRelationships
) : TicketIncludedData()
