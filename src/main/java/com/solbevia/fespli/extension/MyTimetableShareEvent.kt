/*
 * Describes one fixed share event for the timetable image, with no URL.
 */
package com.solbevia.fespli.extension

object MyTimetableShareEvent : AnalyticsEvent {
    override val event = "share"

    override val parameters = mapOf(
        "item_id" to "my_timetable",
        "item_name" to "my_timetable",
        "content_type" to "image"
    )

    override val url: String? = null
}
