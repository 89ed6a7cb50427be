/*
 * Defines the request body for creating several reservation orders in one call, serialized with
 * snake_case JSON keys set by SerialName.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ticket, party, festival date and area ids are nullable, while the list of reservation orders
 * is required.
 */
@Serializable
data class CreateReservationOrderBatchParams(
    @SerialName("ticket_id")
    val ticketId: Int?,
    @SerialName("party_id")
    val partyId: Int?,
    @SerialName("festival_date_id")
    val festivalDateId: Int?,
    @SerialName("area_id")
    val areaId: Int?,
    @SerialName("reservation_orders")
    val reservationOrders: List<ReservationOrderParam>,
)
