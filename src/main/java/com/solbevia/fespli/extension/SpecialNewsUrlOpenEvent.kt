/*
 * Turns a SpecialNews item into a url-open analytics event, using its id as item_id and its title
 * as item_name.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.SpecialNews

data class SpecialNewsUrlOpenEvent(
    var news: SpecialNews
) : AnalyticsEvent {
    override val event = "special_news_url_open"
    override val parameters = mapOf(
        "item_id" to news.id.toString(),
        "item_name" to news.title,
        "content_type" to "special_news"
    )
    override val url = news.url
}
