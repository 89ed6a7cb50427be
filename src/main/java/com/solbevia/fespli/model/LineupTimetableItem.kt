/*
 * Wraps a timetable item with the date, time and stage shown in a lineup, reading and writing the
 * like and reservation flags straight through to the wrapped item.
 */
package com.solbevia.fespli.model

import android.net.Uri
import java.util.Date

data class LineupTimetableItem(
    val timetableItem: TimetableItem,
    val festivalDateId: Int,
    val time: String,
    val stage: String,
    val stageUrl: Uri?
) {
    val id: Int = timetableItem.id

    var isLiked: Boolean
        get() = timetableItem.isLiked
        set(value) {
            timetableItem.isLiked = value
        }

    var isReserved: Boolean
        get() = timetableItem.isReserved
        set(value) {
            timetableItem.isReserved = value
        }

    /**
     * Returns a copy whose tags leave out any tag with an id in the given list, e.g. ids 1, 2 and
     * 3 minus 2 leaves 1 and 3. A null tag list stays null.
     */
    fun removedTags(tags: List<Tag>): LineupTimetableItem {
        return copy(
            timetableItem = timetableItem.copy(
                tags = timetableItem.tags?.filterNot { tag ->
                    tags.any { it.id == tag.id }
                }
            )
        )
    }

    val tags: List<Tag>?
        get() = timetableItem.tags

    val valueForSort: Date?
        get() = timetableItem.valueForSort
}
