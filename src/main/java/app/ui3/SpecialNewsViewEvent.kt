/*
 * Event special_news_view with no target that uses the same id, title and special_news parameters
 * as the url-open event.
 */
package app.ui3

import com.solbevia.fespli.model.SpecialNews

data class SpecialNewsViewEvent(
    val item: SpecialNews
) : AnalyticsEvent {
    override val parameters = mapOf(
        "item_id" to item.id.toString(),
        "item_name" to item.title,
        "content_type" to "special_news"
    )

    override fun eventName() = "special_news_view"

    override fun target(): String? = null
}
