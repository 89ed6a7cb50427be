/*
 * Wraps one ticket order's id, attributes and relationships as included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "ticket_order" serial name selects this subclass of TicketOrderableIncludedData when
 * decoding polymorphically.
 */
@Serializable @SerialName("ticket_order") data class TicketOrderData(
    override val id: String,
    val attributes: TicketOrderAttributes,
    val relationships: TicketOrderRelationships,
) : TicketOrderableIncludedData()
