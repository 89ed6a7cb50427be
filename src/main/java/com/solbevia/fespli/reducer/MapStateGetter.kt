/*
 * Returns the map slice of the app state, calling the getter again on each call.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.MapState

internal class MapStateGetter(private val getState: () -> AppState) : () -> MapState {

    override  fun invoke(): MapState {
        return getState().map
    }
}
