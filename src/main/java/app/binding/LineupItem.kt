/*
 * Holds one artist's lineup entry together with the timetable slots built from festival data.
 * Callers create it from an Artist, then feed slots through addTimetableItem, which formats
 * display text and appends to the shared mutable list. The flag and start-time queries read that
 * list.
 */
package app.binding

import android.content.Context
import app.ui3.parseUri
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.TimetableItem
import com.galritro.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class LineupItem(
        val artistId: Int,
        val timetableItems: ArrayList<LineupTimetableItem>,
        val name: String,
        val valueForSort: String,
        val summary: String?,
        val thumbnail: Image?,
        val tags: List<Tag>?
) {

    /**
     * sortName falls back to name when absent; the slot list starts empty.
     */
    constructor(artist: Artist) : this(artist.id, ArrayList(), artist.name, artist.sortName
            ?: artist.name, artist.summary, artist.thumbnail, artist.tags)

    fun withTags(tags: List<Tag>?): LineupItem {
        return copy(tags = tags)
    }

    fun addTimetableItem(timetableItem: TimetableItem, dayItem: FestivalDate, stageItem: Stage, context: Context) {
        // Slots are keyed by timetable id, so adding the same slot twice keeps one entry.
        if (timetableItems.any { it.timetableId == timetableItem.id }) {
            return
        }

        // With a start time the text reads like "7.05 Sat, 18:30" plus the suffix; otherwise only
        // the day's date is shown, and if that is null too the text becomes "".
        val timeText = if (timetableItem.startTime != null) {
            val dayText = SimpleDateFormat("M.dd E, H:mm", Locale.getDefault()).format(timetableItem.startTime)
            "$dayText${context.getString(R.string.lineup_start_time_suffix)}"
        } else {
            dayItem.date?.let { SimpleDateFormat("M.dd E", Locale.getDefault()).format(it) }
        }

        val lineupTimetableItem = LineupTimetableItem(
                timetableItem = timetableItem,
                festivalDateId = dayItem.id,
                time = timeText ?: "",
                stage = "${stageItem.name}${context.getString(R.string.lineup_stage_suffix)}",
                stageUrl = stageItem.imageUrl?.let { parseUri(it) }
        )
        // The list is mutated in place; copies made by withTags share this same list, because
        // copy() is shallow.
        timetableItems.add(lineupTimetableItem)
    }

    fun hasAnyFlagged(): Boolean = timetableItems.any { it.timetableItem.flagged }

    /**
     * Uses the first slot in insertion order, giving Date(0) when there are no slots or its
     * startDate is null.
     */
    fun getEarliestStart(): Date =
            timetableItems.map { it.timetableItem.startDate ?: Date(0) }.firstOrNull() ?: Date(0)


}
