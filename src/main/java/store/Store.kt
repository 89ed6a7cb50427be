/*
 * Holds state that a reducer changes, and broadcasts events to subscribers. dispatch reduces at
 * once on the main thread; from any other thread it hands a DispatchTask to MainThreadPoster. Side
 * effects receive callbacks that read state, dispatch further actions and emit events. Subscribers
 * are kept in a map keyed by id and guarded by a ReentrantLock; the handle returned by subscribe
 * removes its id.
 */
package store

import android.os.Looper
import threading.MainThreadPoster
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class Store<A, S, E, R : Reducer<A, S, E>>(initialState: S,  initialReducer: R) {

    inner class Subscription2(private val id: Long): Dispatcher2 {
        override fun unsubscribe() {
            // Removing an id that is already gone does nothing, so calling unsubscribe twice is
            // harmless.
            lock.withLock { subscribers.remove(id) }
        }
    }


    /**
     * Incremented before use, so the first id is 1; it is changed only under the lock.
     */
    private var nextId: Long = 0

    var state: S = initialState

    val reducer: R = initialReducer

    private val subscribers: HashMap<Long, (E, S) -> Unit> = HashMap()

    private val lock: ReentrantLock = ReentrantLock()

    // Actions are reduced on the main thread; calls from other threads are re-posted there.
    fun dispatch(action: A) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // State is assigned before side effects run, so this::state gives them the new value.
            state = reducer.reduce(action, state)
            reducer.runSideEffects(action, this::state, this::dispatch, this::emit)
        } else {
            MainThreadPoster.getInstance().post(DispatchTask(this, action))
        }
    }

    // Iterates over a copy so subscribers may unsubscribe while being notified.
    fun emit(event: E) {
        for (subscriber in lock.withLock { ArrayList<(E, S) -> Unit>(subscribers.values) }) {
            // State is read at call time, outside the lock, for each subscriber.
            subscriber(event, state)
        }
    }

    fun subscribe(subscriber: (E, S) -> Unit): Dispatcher2 {
        val id = lock.withLock {
            nextId += 1
            subscribers[nextId] = subscriber
            nextId
        }
        return Subscription2(id)
    }




}
