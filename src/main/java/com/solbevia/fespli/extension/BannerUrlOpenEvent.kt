/*
 * Records opening a banner link, prefixing the label with banner_ for both id and name.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.Banner

/**
 * Analytics Event
 * item_id: "banner_" + バナーのラベル
 * item_name："banner_" + バナーのラベル
 */
data class BannerUrlOpenEvent(
    var banner: Banner
) : AnalyticsEvent {
    override val event = "banner_url_open"
    /**
     * These values are computed once, so reassigning banner later leaves them and url unchanged.
     */
    override val parameters = mapOf<String, String>(
        "item_id" to "banner_${banner.label}",
        "item_name" to "banner_${banner.label}",
        "content_type" to "banner"
    )
    override val url: String? = banner.url
}
