/*
 * Records opening an artist link, with parameters fixed at construction from the lineup entry's id
 * and name and the link type's label, and with url taken from the link.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.Link

/**
 * Analytics Event
 * item_id： 出演者のID
 * item_name：出演者名
 * content_type：リンク種別のラベル
 */
data class ArtistUrlOpenEvent(
    val lineup: LineupItem,
    val link: Link
) : AnalyticsEvent {
    override val event = "artist_url_open"
    override val parameters = mapOf<String, String>(
        "item_id" to lineup.artistId.toString(),
        "item_name" to lineup.name,
        "content_type" to link.type.getLabel()
    )
    override val url: String = link.url
}
