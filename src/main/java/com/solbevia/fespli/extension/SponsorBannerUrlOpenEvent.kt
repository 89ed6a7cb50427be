/*
 * Analytics event for opening a sponsor banner's link. The url and parameters are computed from
 * sponsor at construction, so reassigning sponsor later does not update them.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.Sponsor

data class SponsorBannerUrlOpenEvent(var sponsor: Sponsor): AnalyticsEvent {
    override val event: String = "sponsor_url_open"
    override val url: String? = sponsor.url
    override val parameters: Map<String, String> = mapOf(
        "item_id" to "sponsor_banner_${sponsor.id}",
        "item_name" to sponsor.label,
        "content_type" to "sponsor_banner"
    )
}
