/*
 * Analytics event for opening a news item's link; unlike the news view event it reports the item's
 * own url.
 */
package app.ui3

import com.solbevia.fespli.model.News

data class NewsUrlOpenEvent(val news: News) : AnalyticsEvent {
    override val eventName = "news_url_open"
    override val url: String? = news.url
    override val parameters = mapOf(
            "item_id" to news.id.toString(),
            "item_name" to news.title,
            "content_type" to "news"
    )
}
