/*
 * Analytics event for viewing a merch item, sending its id and primary title with no URL; a null
 * title becomes an empty string.
 */
package app.ui3

import com.solbevia.fespli.model.MerchItem

data class MerchViewEvent(val item: MerchItem) : AnalyticsEvent {
    override val eventName = "merch_view"
    override val url: String? = null
    override val parameters = mapOf(
            "item_id" to item.id.toString(),
            "item_name" to (item.primaryTitle ?: ""),
            "content_type" to "merch"
    )
}
