package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Base of the resources included with tickets (ticket, ticket type and its category, festival date, area, party); each subclass is registered polymorphically in FespliApi.kt under its serial name.
 */
@Serializable
abstract class TicketIncludedData {
    abstract val id: String
}
