/*
 * Reduces app actions into a Timetable and, through effect, turns each Like or Unlike into one
 * LikedChanged event per index that findIndices returns for the action's ids. effect does nothing
 * for any other action.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.Timetable

class TimetableReducer : Reducer<AppAction, Timetable, TimetableEvent> {
    override fun reduce(action: AppAction, state: Timetable): Timetable {
        // Like and Unlike return the very same state object. Every other action returns a new
        // Timetable built from the current sheets, so callers get a fresh instance rather than the
        // input.
        return when (action) {
            // Like/Unlike update the existing timetable in place
            is AppAction.Like -> {
                state.updateItems(action.ids, true)
                state
            }
            is AppAction.Unlike -> {
                state.updateItems(action.ids, false)
                state
            }
            else -> Timetable(state.sheets)
        }
    }

    override fun effect(
        action: AppAction,
        getState: () -> Timetable,
        dispatch: (AppAction) -> Unit,
        emit: (TimetableEvent) -> Unit
    ) {
        when (action) {
            is AppAction.Like -> {
                // findIndices runs on the state getState returns at this point; when it yields no
                // indices for the ids, no event is emitted.
                getState().findIndices(action.ids).forEach {
                    emit(TimetableEvent.LikedChanged(it))
                }
            }
            is AppAction.Unlike -> {
                getState().findIndices(action.ids).forEach {
                    emit(TimetableEvent.LikedChanged(it))
                }
            }
            else -> {}
        }
    }
}
