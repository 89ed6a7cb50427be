/*
 * Handles Like and Unlike actions for the timetable: the state step marks or unmarks the items
 * with the given ids, and the effect step emits one LikedChanged for each location the timetable
 * finds for those ids.
 */
package app.api2

import app.binding.Timetable

class LikedItemsReducer : wh.a_2<Action, Timetable, LikeEffect> {
    override fun a(action: Action, state: Timetable): Timetable {
        return reduce(action, state)
    }

    fun reduce(action: Action, state: Timetable): Timetable {
        val liked: Boolean
        val ids: List<Int>
        if (action is Action.Like) {
            liked = true
            ids = action.ids
        } else if (action is Action.Unlike) {
            liked = false
            ids = action.ids
        } else {
            // Any other action yields a fresh Timetable built from the same sheets.
            return Timetable(state.sheets)
        }
        // The incoming state object is changed in place and returned as is.
        state.setItemsMarked(ids, liked)
        return state
    }

    override fun b(action: Action, getState: () -> Timetable, dispatch: (Action) -> Unit, emit: (LikeEffect) -> Unit) {
        if (action is Action.Like) {
            for (item in getState().findLocations(action.ids)) {
                emit(LikeEffect.LikedChanged(item))
            }
        } else if (action is Action.Unlike) {
            for (item in getState().findLocations(action.ids)) {
                emit(LikeEffect.LikedChanged(item))
            }
        }
    }
}
