/*
 * Analytics event for viewing a merch item, carrying its id, title and a fixed merch content type.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.MerchItem

data class MerchViewEvent(var item: MerchItem): AnalyticsEvent {

  override val url: String? = null

  override val event = "merch_view"

  /**
   * Built once when the event is created, so changing item afterwards does not update them.
   */
  override val parameters: Map<String, String> = mapOf(
      "item_id" to item.id.toString(),
      "item_name" to (item.primaryTitle ?: ""),
      "content_type" to "merch"
    )
}
