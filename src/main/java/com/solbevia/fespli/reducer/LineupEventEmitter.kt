/*
 * Wraps each LineupEvent in AppEvent.Lineup and passes it to the app-wide emitter.
 */
package com.solbevia.fespli.reducer

internal class LineupEventEmitter(private val emit: (AppEvent) -> Unit) : (LineupEvent) -> Unit {

    override fun invoke(it: LineupEvent) {
        emit(AppEvent.Lineup(it))
    }
}
