/*
 * A reducer computes the next state from an action, and effect may then dispatch more actions or
 * emit events.
 */
package com.solbevia.fespli.flux

interface Reducer<A, S, E> {
    fun reduce(action: A, state: S): S
    fun effect(action: A, getState: () -> S, dispatch: (action: A) -> Unit, emit: (event: E) -> Unit)
}
