/*
 * Event sponsor_url_open that targets the sponsor url. Item id is the sponsor id prefixed with
 * sponsor_banner_, so id 3 gives sponsor_banner_3, and item name is the sponsor name.
 */
package app.ui3

import com.solbevia.fespli.model.Sponsor

data class SponsorBannerUrlOpenEvent(val sponsor: Sponsor) : AnalyticsEvent {

    override fun eventName(): String = "sponsor_url_open"

    override fun target(): String = sponsor.url

    override val parameters = mapOf(
        "item_id" to "sponsor_banner_${sponsor.id}",
        "item_name" to sponsor.name,
        "content_type" to "sponsor_banner"
    )
}
