/*
 * Event banner_url_open that targets the banner url. Item id and item name are both the banner id
 * prefixed with banner_, so id 7 gives banner_7.
 */
package app.ui3

import com.solbevia.fespli.model.Banner

data class BannerUrlOpenEvent(val banner: Banner) : AnalyticsEvent {

    override fun eventName(): String = "banner_url_open"

    override fun target(): String = banner.url

    override val parameters = mapOf(
        "item_id" to "banner_${banner.id}",
        "item_name" to "banner_${banner.id}",
        "content_type" to "banner"
    )
}
