/*
 * Applies actions to LineupState and turns the same actions into lineup events. reduce changes
 * like flags, the filter and the timetable items of favorite lineups; effect reads the state
 * through getState and emits one event per found item position, or one per filter or favorite
 * change.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.LineupState

class LineupReducer : Reducer<AppAction, LineupState, LineupEvent> {
    /**
     * Returns a new copy only for ApplyLineupFilter; for the other handled actions it returns the
     * incoming state object itself, changed through its own methods. Unhandled actions leave it
     * untouched.
     */
    override fun reduce(action: AppAction, state: LineupState): LineupState {
        var newState = state
        when (action) {
            is AppAction.Like -> {
                action.ids.forEach {
                    newState.updateItem(it, true)
                }
            }
            is AppAction.Unlike -> {
                action.ids.forEach {
                    newState.updateItem(it, false)
                }
            }
            is AppAction.ApplyLineupFilter -> {
                newState = newState.copy(filter = action.filter)
            }
            is AppAction.AddToFavorite -> {
                // Only lineups for which isFavorite() holds receive the items; each such lineup
                // gets every action item, passed with an empty string and the state's context.
                newState.lineups.filter { it.isFavorite() }.forEach { lineup ->
                    action.items.forEach { item ->
                        lineup.prependTimetableItem(item, "", newState.context)
                    }
                }
            }
            is AppAction.RemoveFromFavorite -> {
                newState.lineups.filter { it.isFavorite() }.forEach { lineup ->
                    action.items.forEach { item ->
                        lineup.removeTimetableItem(item)
                    }
                }
            }
            else -> {}
        }
        return newState
    }

    override fun effect(action: AppAction, getState: () -> LineupState, dispatch: (AppAction) -> Unit, emit: (LineupEvent) -> Unit) =
            when (action) {
                is AppAction.Like -> {
                    val state = getState()
                    action.ids.forEach {
                        // findIndices may return several positions for one id; with two positions
                        // found, two LikedChanged events go out, and an id with no positions emits
                        // nothing.
                        state.findIndices(it).forEach { position ->
                            val item = state.itemAt(position)
                            // The position finds the lineup through itemAt and the timetable entry
                            // within it through position.item.
                            emit(LineupEvent.LikedChanged(
                                    item,
                                    item.timetableItems[position.item].timetableItem
                            ))
                        }
                    }
                }
                is AppAction.Unlike -> {
                    val state = getState()
                    action.ids.forEach {
                        state.findIndices(it).forEach { position ->
                            val item = state.itemAt(position)
                            emit(LineupEvent.LikedChanged(
                                    item,
                                    item.timetableItems[position.item].timetableItem
                            ))
                        }
                    }
                }
                is AppAction.ApplyLineupFilter -> {
                    emit(LineupEvent.UpdatedLineupFilter(action.filter))
                }
                is AppAction.AddToFavorite -> {
                    emit(LineupEvent.AddedToFavorite(action.items))
                }
                is AppAction.RemoveFromFavorite -> {
                    emit(LineupEvent.RemovedFromFavorite(action.items))
                }
                else -> {
                }
            }
}
