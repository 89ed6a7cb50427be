/*
 * Turns a SpecialNews item into a special_news_view event with no URL; its parameter map is fixed
 * when the event is constructed.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.SpecialNews

data class SpecialNewsViewEvent(
    var item: SpecialNews
) : AnalyticsEvent {
    override val event = "special_news_view"
    override val parameters = mapOf(
        "item_id" to item.id.toString(),
        "item_name" to item.title,
        "content_type" to "special_news"
    )
    override val url: String? get() = null
}
