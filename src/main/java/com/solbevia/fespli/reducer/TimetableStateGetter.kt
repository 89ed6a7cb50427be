/*
 * Returns the timetable held in app state, fetching it through the getter on each call.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.Timetable

internal class TimetableStateGetter(private val getState: () -> AppState) : () -> Timetable {

    override  fun invoke(): Timetable {
        return getState().timetable
    }
}
