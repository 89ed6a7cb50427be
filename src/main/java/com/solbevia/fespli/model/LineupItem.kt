/*
 * Groups one artist's timetable appearances into a single lineup entry and filters it for search.
 * The secondary constructor copies the artist's fields with an empty appearance list.
 * addTimetableItem then appends one LineupTimetableItem per distinct timetable item id, and
 * isLiked and likedAt summarize those entries. searched returns the item itself or null, so
 * callers can drop misses with mapNotNull.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asLineupDateString
import com.solbevia.fespli.extension.asLineupStartTimeString
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.includes
import java.util.Date

data class LineupItem(val artistId: Int,
                      val timetableItems: ArrayList<LineupTimetableItem>,
                      val name: String,
                      val valueForSort: String,
                      val summary: String?,
                      val thumbnail: Image?,
                      val tags: List<Tag>?) {

    constructor(artist: Artist): this(
            artistId = artist.id,
            timetableItems = ArrayList(),
            name = artist.name,
            valueForSort = artist.valueForSort,
            summary = artist.summary,
            thumbnail = artist.thumbnail,
            tags = artist.tags)

    val isLiked: Boolean
        get() = this.timetableItems.any { it.isLiked }

    val likedAt: Date
        get() = timetableItems.map { it.timetableItem.likedAt ?: Date(0) }.maxOrNull() ?: Date(0)

    fun addTimetableItem(timetableItem: TimetableItem, date: FestivalDate, stage: Stage, context: Context) {
        val alreadyExists = timetableItems.any { it.id == timetableItem.id }
        // Adding the same timetable item id twice keeps only the first entry.
        if (alreadyExists) return
        // Without an item start time, the festival date's start is used. If both are null, time
        // becomes "".
        val startAtString = timetableItem.startAt?.let {
            it.asLineupStartTimeString(context)
        } ?: date.startAt?.asLineupDateString()
        val stageString = context.getString(R.string.lineup_stage_suffix)
        timetableItems.add(LineupTimetableItem(
                timetableItem = timetableItem,
                festivalDateId = date.id,
                time = startAtString ?: "",
                stage = "${stage.name}$stageString",
                stageUrl = stage.url?.asUri()))
    }

    fun searched(q: String, filter: LineupFilter, context: Context): LineupItem? {
        if (!filter.satisfy(this, context)) return null
        // An empty query matches everything; otherwise name, valueForSort or summary must include
        // q.
        if (q.isNotEmpty() &&
                !name.includes(q) &&
                !valueForSort.includes(q) &&
                !(summary ?: "").includes(q)) return null
        return this
    }
}
