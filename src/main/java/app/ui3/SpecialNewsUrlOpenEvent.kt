/*
 * Event special_news_url_open that targets the news url and reports the news id and title under
 * content type special_news.
 */
package app.ui3

import com.solbevia.fespli.model.SpecialNews

data class SpecialNewsUrlOpenEvent(
    val news: SpecialNews
) : AnalyticsEvent {
    override val parameters = mapOf(
        "item_id" to news.id.toString(),
        "item_name" to news.title,
        "content_type" to "special_news"
    )

    override fun eventName(): String = "special_news_url_open"

    override fun target(): String = news.url
}
