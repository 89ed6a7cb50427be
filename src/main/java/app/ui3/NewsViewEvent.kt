/*
 * Analytics event for viewing a news item, sending its id and title under content_type news with
 * no URL.
 */
package app.ui3

import com.solbevia.fespli.model.News

data class NewsViewEvent(val item: News) : AnalyticsEvent {
    override val eventName = "news_view"
    override val url: String? = null
    override val parameters = mapOf(
            "item_id" to item.id.toString(),
            "item_name" to item.title,
            "content_type" to "news"
    )
}
