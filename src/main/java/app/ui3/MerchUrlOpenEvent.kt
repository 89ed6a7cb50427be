/*
 * Analytics event for opening a merch item's link; it reports no URL.
 */
package app.ui3

import com.solbevia.fespli.model.MerchItemDetail

data class MerchUrlOpenEvent(val item: MerchItemDetail) : AnalyticsEvent {
    override val eventName = "merch_url_open"
    override val url: String? = null
    /**
     * A null item title is sent as an empty item_name.
     */
    override val parameters = mapOf(
            "item_id" to item.id.toString(),
            "item_name" to (item.title ?: ""),
            "content_type" to "merch"
    )
}
