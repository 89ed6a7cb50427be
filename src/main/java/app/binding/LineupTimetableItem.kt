/*
 * Links a timetable item to its date, time and stage for lineup display.
 */
package app.binding

import android.net.Uri
import com.solbevia.fespli.model.TimetableItem
import java.util.Date

/**
 * TimetableItemの一部とDateとStageの情報だけ抜き出したもの
 * 同じTimetableItemが複数回Lineupに登場するかもしれない
 * [timetableId]がキーになる
 */
data class LineupTimetableItem(
        val timetableItem: TimetableItem,
        val festivalDateId: Int,
        val time: String,
        val stage: String,
        val stageUrl: Uri?) {
    val timetableId = timetableItem.id
    /**
     * Falls back to the festival date's date when the item has no start date.
     */
    val startDate: Date?
        get() = timetableItem.startDate ?: timetableItem.festivalDate.date
}
