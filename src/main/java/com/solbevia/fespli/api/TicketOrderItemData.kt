/*
 * Models one included ticket order item; its SerialName is the type value that selects this
 * subtype during polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_order_item")
data class TicketOrderItemData(
  override val id: String,
  val attributes: TicketOrderItemAttributes,
  val relationships: TicketOrderItemRelationships
) : TicketOrderableIncludedData()
