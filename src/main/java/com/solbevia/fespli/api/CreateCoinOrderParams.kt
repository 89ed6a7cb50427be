/*
 * Request body for creating a coin order, serialized with kotlinx.serialization under the
 * snake_case keys given by @SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only orderableId must be present; the payment method fields and code can be null.
 */
@Serializable
data class CreateCoinOrderParams(
    @SerialName("orderable_id") val orderableId: Int,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType?,
    @SerialName("payment_method_id") val paymentMethodId: String?,
    val code: String?
)
