/*
 * Defines the four effects ActionReducer.dispatch emits: a like change carrying the LineupItem and
 * the affected TimetableItem, the applied filter, and the timetable items added to or removed from
 * favourites.
 */
package app.api2

import app.binding.LineupFilter
import app.binding.LineupItem
import com.solbevia.fespli.model.TimetableItem

sealed class ViewEffect {
    data class LikedChanged(val item: LineupItem, val timetableItem: TimetableItem) : ViewEffect()
    data class UpdatedLineupFilter(val filter: LineupFilter) : ViewEffect()
    data class AddedToFavorite(val items: List<TimetableItem>) : ViewEffect()
    data class RemovedFromFavorite(val items: List<TimetableItem>) : ViewEffect()
}
