/*
 * Request body for a bulk reservation order that ties several tickets to one orderable ID.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The ticket IDs are sent as given, with no checks for empty or duplicate entries.
 */
@Serializable
data class CreateReservationBulkOrderParams(
    @SerialName("orderable_id") val orderableId: Int,
    @SerialName("ticket_ids") val ticketIds: List<Int>
)
