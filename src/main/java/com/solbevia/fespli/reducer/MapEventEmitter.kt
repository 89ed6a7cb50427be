/*
 * Wraps each MapEvent in AppEvent.Map before handing it to the app-wide emitter.
 */
package com.solbevia.fespli.reducer

internal class MapEventEmitter(private val emit: (AppEvent) -> Unit) : (MapEvent) -> Unit {

    override fun invoke(it: MapEvent) {
        emit(AppEvent.Map(it))
    }
}
