/*
 * Subtype of TicketOrderableIncludedData holding category attributes; its serial name
 * ticket_orderable_category tags it when the base type is serialized polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_orderable_category")
data class TicketOrderableCategoryData(
    override val id: String,
    val attributes: TicketOrderableCategoryAttributes,
) : TicketOrderableIncludedData()
