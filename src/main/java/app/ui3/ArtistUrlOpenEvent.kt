/*
 * Event artist_url_open whose parameters hold the lineup item's artist id and name and the link
 * type's key, with the link url as its target.
 */
package app.ui3

import app.binding.LineupItem
import app.binding.Link

data class ArtistUrlOpenEvent(
    val lineup: LineupItem,
    val link: Link
) : AnalyticsEvent {
    override val parameters = mapOf(
        "item_id" to lineup.artistId.toString(),
        "item_name" to lineup.name,
        "content_type" to link.type.key()
    )

    override fun eventName(): String = "artist_url_open"

    override fun target(): String = link.url
}
