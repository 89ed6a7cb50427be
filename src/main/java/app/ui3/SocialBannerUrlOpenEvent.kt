package app.ui3

import com.solbevia.fespli.model.SocialMediaAccount

data class SocialBannerUrlOpenEvent(val banner: SocialMediaAccount) : AnalyticsEvent {
    override val eventName: String = "sns_url_open"

    /**
     * A null url becomes an empty string, since url here is non-null.
     */
    override val url: String = banner.url ?: ""

    /**
     * The item_id is built from the account name, not from an id.
     */
    override val parameters = mapOf(
        "item_id" to "social_banner_${banner.name}",
        "item_name" to banner.name,
        "content_type" to "social_banner"
    )
}
