/*
 * Represents what is selected: one spot item, a filtered list of items, a location with an
 * optional title, or nothing.
 */
package com.solbevia.fespli.model

sealed class SelectionState {
    data class Selected(val item: SpotListItem) : SelectionState()
    data class SelectedList(val list: SpotFilter, val items: List<SpotListItem>, val needsMoveToDefault: Boolean) : SelectionState()
    data class SelectedLocation(val location: Location, val title: String?) : SelectionState()
    object Unselected : SelectionState()
}
