package com.solbevia.fespli

import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

/**
 * Binds render of one MainActivity as a two-argument function value, so it can be passed where an
 * (AppEvent, AppState) callback is expected.
 */
internal class MainActivityRenderReference(private val activity: MainActivity) :
    Function2<AppEvent, AppState, Unit> {
    /**
     * Renders on the MainActivity given to the constructor.
     */
    override fun invoke(event: AppEvent, state: AppState) {
        activity.render(event, state)
    }
}
