/*
 * Holds an orderable's priority, text, price, quantity limit and url; JSON max_quantity fills
 * maxQuantity.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderableAttributes(
  var priority: Int,
  var title: String?,
  var subtitle: String?,
  var price: Int,
  @SerialName("max_quantity")
  var maxQuantity: Int?,
  var url: String?
)
