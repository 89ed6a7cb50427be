/*
 * Holds a state and applies actions to it through a reducer. reduce stores the new state and then
 * calls the reducer's effect, which can read the latest state, dispatch more actions or emit
 * events. Events go to every current subscriber along with the current state. Subscribers live in
 * a lock-guarded map keyed by increasing ids.
 */
package com.solbevia.fespli.flux

import android.os.Looper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class Store<A, S, E, R : Reducer<A, S, E>>(
    var state: S,
    private val reducer: R
) {
    private var latestId = 0L
    private val subscribers = HashMap<Long, (E, S) -> Unit>()
    private val lock = ReentrantLock()

    private fun reduce(action: A) {
        state = reducer.reduce(action, state)
        reducer.effect(action, this::state, this::dispatch, this::emit)
    }

    fun emit(event: E) {
        // Handlers are copied under the lock and called outside it. This lets a handler
        // unsubscribe during delivery without changing the map while it is being iterated.
        lock.withLock { ArrayList(subscribers.values) }.forEach {
            it(event, state)
        }
    }

    fun dispatch(action: A) {
        // Actions dispatched off the main thread are posted to it, so reduce and effect run on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            reduce(action)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { reduce(action) }
        }
    }

    /**
     * Runs the reducer on the calling thread, with no handoff to the main thread.
     */
    fun simpleDispatch(action: A) {
        reduce(action)
    }

    fun subscribe(handler: (E, S) -> Unit): Subscription {
        val id = lock.withLock {
            latestId++
            subscribers[latestId] = handler
            latestId
        }
        // The id is read under the lock, so a concurrent subscribe cannot hand out the same one.
        return StoreSubscription(id)
    }

    private inner class StoreSubscription(val id: Long) : Subscription {
        override fun unsubscribe() {
            lock.withLock { subscribers.remove(id) }
        }
    }
}
