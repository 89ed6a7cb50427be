/*
 * Serializable order payload naming a category, the chosen orderables and a payment method, using
 * snake_case JSON keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderParam(
  @SerialName("category_id")
  val categoryId: Int,
  val items: List<TicketOrderParamItem>,
  @SerialName("payment_method_type")
  val paymentMethodType: PaymentMethodType
)
