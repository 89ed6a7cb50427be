/*
 * Turns a headline into an analytics event carrying its id, name, content type and URL.
 */
package app.ui3

import com.solbevia.fespli.model.Headline

/**
 * Analytics event sent when a headline's URL is opened.
 */
data class HeadlineUrlOpenEvent(
    val headline: Headline
) : AnalyticsEvent {
    override val eventName: String = "headline_url_open"
    /**
     * A null name becomes headline_ plus the id, so id 7 gives headline_7.
     */
    override val parameters: Map<String, String> = mapOf(
        "item_id" to headline.id.toString(),
        "item_name" to (headline.name ?: "headline_${headline.id}"),
        "content_type" to "headline"
    )
    override val url: String? = headline.url
}
