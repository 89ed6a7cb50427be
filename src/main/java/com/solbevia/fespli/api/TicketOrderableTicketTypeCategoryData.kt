/*
 * Subtype of TicketOrderableIncludedData holding TicketTypeCategoryAttributes; its serial name
 * ticket_type_category, not the Kotlin class name, tags it polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type_category")
data class TicketOrderableTicketTypeCategoryData(
    override val id: String,
    val attributes: TicketTypeCategoryAttributes,
) : TicketOrderableIncludedData()
