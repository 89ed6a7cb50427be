/*
 * Holds an included festival_date resource whose fields reuse FestivalDateAttributes, as another
 * TicketIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("festival_date")
data class TicketTypeFestivalDateData(
    override val id: String,
    val attributes: FestivalDateAttributes
) : TicketIncludedData()
