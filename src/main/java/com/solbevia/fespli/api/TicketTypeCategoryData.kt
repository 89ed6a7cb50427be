/*
 * Holds one included resource with serial name ticket_type_category, carrying its id and category
 * attributes as a TicketIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("ticket_type_category")
data class TicketTypeCategoryData(
    override val id: String,
    val attributes: TicketTypeCategoryAttributes
) : TicketIncludedData()
