/*
 * Turns one News item into a url-open analytics event that carries the item's url.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.News

data class NewsUrlOpenEvent(
    var news: News
) : AnalyticsEvent {
    override val event = "news_url_open"
    /**
     * A null title is sent as an empty item_name.
     */
    override val parameters = mapOf(
        "item_id" to news.id.toString(),
        "item_name" to (news.title ?: ""),
        "content_type" to "news"
    )
    override val url = news.url
}
