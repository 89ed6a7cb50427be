package com.solbevia.fespli

import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds render of one MainActivity as a two-argument function value, so it can be passed where an
 * (AppEvent, AppState) callback is expected.
 */
private class MainActivityOnStart1(function: MainActivity) :
    FunctionReferenceImpl(2, function, MainActivity::class.java, "render", "render(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V", 0),
    Function2<AppEvent, AppState, Unit> {
    /**
     * The receiver is the MainActivity given to the constructor; the cast fails if it is anything
     * else.
     */
    override fun invoke(p1: AppEvent, p2: AppState) {
        (this.receiver as MainActivity).render(p1, p2);
    }
}
