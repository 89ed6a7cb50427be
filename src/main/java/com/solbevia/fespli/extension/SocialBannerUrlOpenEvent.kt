/*
 * Turns a social media account into an sns_url_open event keyed by its label; a null url becomes
 * an empty string.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.SocialMediaAccount

data class SocialBannerUrlOpenEvent(
    var banner: SocialMediaAccount
) : AnalyticsEvent {
    override val event = "sns_url_open"
    override val parameters = mapOf(
        "item_id" to "social_banner_${banner.label}",
        "item_name" to banner.label,
        "content_type" to "social_banner"
    )
    override val url = banner.url ?: ""
}
