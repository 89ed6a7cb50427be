/*
 * Runs a single dispatch on whichever thread executes it: reduces the action into the store's
 * state, then runs side effects with callbacks into the store.
 */
package store

internal class DispatchTask<A, S, E, R : Reducer<A, S, E>>(private val store: Store<A, S, E, R>, private val action: A) : Runnable {
    override fun run() {
        val state = store.state
        val reducer: R = store.reducer
        reducer.reduce(action,state).also { store.state = it }
        reducer.runSideEffects(action, store::state, store::dispatch, store::emit)
    }
}
