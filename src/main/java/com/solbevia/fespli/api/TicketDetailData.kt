/*
 * Detailed ticket, differing from TicketData only in its relationships type.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketDetailData(
    override val id: String,
    val attributes: TicketAttributes,
    val relationships: TicketDetailRelationships
) : TicketIncludedData()
