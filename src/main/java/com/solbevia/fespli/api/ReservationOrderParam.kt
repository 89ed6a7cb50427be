/*
 * Serializable request body for placing a reservation order, with snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment fields are nullable but have no defaults, so callers must pass them, even as null.
 */
@Serializable
data class ReservationOrderParam(
    @SerialName("orderable_id")
    val orderableId: Int,
    val quantity: Int,
    val priority: Int,
    @SerialName("payment_method_type")
    val paymentMethodType: PaymentMethodType?,
    @SerialName("payment_method_id")
    val paymentMethodId: String?,
)
