/*
 * One chosen orderable, serialized as orderable_id within TicketOrderParam items.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderParamItem(
  @SerialName("orderable_id")
  var orderableId: Int
)
