/*
 * Wraps each TimetableEvent in AppEvent.Timetable and forwards it to the app-wide emitter.
 */
package com.solbevia.fespli.reducer

internal class TimetableEventEmitter(private val emit: (AppEvent) -> Unit) : (TimetableEvent) -> Unit {

    override fun invoke(it: TimetableEvent) {
        emit(AppEvent.Timetable(it))
    }
}
