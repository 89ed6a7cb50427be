/*
 * Holds the serializable request body for creating a single reservation order, mapping each
 * property to a snake_case JSON key.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Orderable id and quantity are required; ticket, party and both payment fields are nullable, so
 * the payment method type and id may be left unset.
 */
@Serializable
data class CreateReservationOrderParams(
    @SerialName("ticket_id")
    val ticketId: Int?,
    @SerialName("party_id")
    val partyId: Int?,
    @SerialName("orderable_id")
    val orderableId: Int,
    @SerialName("quantity")
    val quantity: Int,
    @SerialName("payment_method_type")
    val paymentMethodType: PaymentMethodType?,
    @SerialName("payment_method_id")
    val paymentMethodId: String?,
)
