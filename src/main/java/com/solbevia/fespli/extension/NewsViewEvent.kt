/*
 * Turns one News item into a news_view analytics event with no URL.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.News

data class NewsViewEvent(
    var item: News
) : AnalyticsEvent {
    override val event = "news_view"
    /**
     * Built once at construction, so reassigning item afterwards leaves this map unchanged.
     */
    override val parameters = mapOf(
        "item_id" to item.id.toString(),
        "item_name" to (item.title ?: ""),
        "content_type" to "news"
    )
    override val url: String? get() = null
}
