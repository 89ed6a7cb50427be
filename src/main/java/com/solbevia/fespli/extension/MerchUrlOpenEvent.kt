/*
 * Analytics event for opening a merch item's URL, carrying its id, title and a fixed merch content
 * type.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.MerchItemDetail

data class MerchUrlOpenEvent(var item: MerchItemDetail): AnalyticsEvent{

  override val url: String? = null

  override val event = "merch_url_open"

  /**
   * Computed once at construction, so later reassigning item leaves these parameters unchanged. A
   * null title becomes an empty string.
   */
  override val parameters : Map<String, String> = mapOf(
      "item_id" to item.id.toString(),
      "item_name" to (item.primaryTitle ?: ""),
      "content_type" to "merch")
}
