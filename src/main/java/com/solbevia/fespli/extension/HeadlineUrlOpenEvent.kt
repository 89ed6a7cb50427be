/*
 * Analytics event for opening a headline's link; with no label, id 7 gives item_name "headline_7".
 * Values are fixed when built, so later reassigning headline leaves them unchanged.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.Headline

data class HeadlineUrlOpenEvent(
    var headline: Headline,
) : AnalyticsEvent {
    override val event: String = "headline_url_open"
    override val parameters: Map<String, String> = mapOf(
        "item_id" to headline.id.toString(),
        "item_name" to (headline.label ?: "headline_${headline.id}"),
        "content_type" to "headline"
    )
    override val url: String? = headline.url
}
