/*
 * Matches lineup items whose artist id equals the given timetable item's artist id.
 */
package app.binding

import com.solbevia.fespli.model.TimetableItem

class TimetableItemPredicate(private val lineupItem: TimetableItem) :
    (LineupItem) -> Boolean {
    override fun invoke(p1: LineupItem): Boolean {
        return p1.artistId == lineupItem.artist.id
    }
}
