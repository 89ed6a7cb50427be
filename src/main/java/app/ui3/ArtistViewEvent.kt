/*
 * Event artist_view for a lineup item that reports its artist id and name under content type
 * artist and has no target url.
 */
package app.ui3

import app.binding.LineupItem

data class ArtistViewEvent(val lineup: LineupItem) : AnalyticsEvent {

    override fun eventName(): String = "artist_view"

    override fun target(): String? = null

    override val parameters: Map<String, String> = mapOf(
        "item_id" to lineup.artistId.toString(),
        "item_name" to lineup.name,
        "content_type" to "artist"
    )
}
