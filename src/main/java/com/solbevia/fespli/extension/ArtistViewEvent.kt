/*
 * Records viewing an artist, with the content type fixed to artist.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.LineupItem

data class ArtistViewEvent(
    val lineup: LineupItem
) : AnalyticsEvent {
    override val event = "artist_view"
    override val parameters = mapOf<String, String>(
        "item_id" to lineup.artistId.toString(),
        "item_name" to lineup.name,
        "content_type" to "artist",
    )
    /**
     * Nothing in this class assigns it, so it stays null.
     */
    override var url: String? = null
        private set
}
