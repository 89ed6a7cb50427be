/*
 * Narrows the app state getter to its lineup slice, calling the getter again on every call.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.LineupState

internal class LineupStateGetter(private val getState: () -> AppState) : () -> LineupState {

    override fun invoke(): LineupState {
        return getState().lineup
    }
}
