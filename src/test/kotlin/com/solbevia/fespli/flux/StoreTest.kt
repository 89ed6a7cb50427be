/*
 * Tests the flux Store against a small counting reducer. One test expects a dispatch to reduce
 * first, then run the effect, which reads the new state and emits to subscribers. Two tests drive
 * subscribe, unsubscribe and emit from several threads at once. Those tests expect every
 * subscription to be removable and an emit to run alongside subscribers coming and going.
 */
package com.solbevia.fespli.flux

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreTest {
    /**
     * Counter adds each action to the state. Its effect emits the state it reads back, and only
     * for action 10 it dispatches 1, so one dispatch of 10 yields two events.
     */
    private class Counter : Reducer<Int, Int, String> {
        override fun reduce(action: Int, state: Int) = state + action
        override fun effect(action: Int, getState: () -> Int, dispatch: (action: Int) -> Unit, emit: (event: String) -> Unit) {
            emit("now ${getState()}")
            if (action == 10) dispatch(1)
        }
    }

    @Test
    fun dispatchReducesThenEffectSeesNewStateAndEmits() {
        val store = Store(0, Counter())
        val seen = mutableListOf<String>()
        val subscription = store.subscribe { event, state -> seen += "$event/$state" }
        store.dispatch(10)
        // Trace: dispatch(10) takes 0 to 10 and emits "now 10" (seen as "now 10/10"). The nested
        // dispatch(1) takes 10 to 11 and emits "now 11/11". Action 1 dispatches nothing further.
        assertEquals(listOf("now 10/10", "now 11/11"), seen)
        subscription.unsubscribe()
        // After unsubscribe the reducer still runs (11 to 12), but the list stays at two entries.
        store.dispatch(1)
        assertEquals(12, store.state)
        assertEquals(2, seen.size)
    }

    /** Subscribers made at once on several threads each get their own id, so each unsubscribe removes its own. */
    @Test
    fun subscribersMadeOnSeveralThreadsAllUnsubscribe() {
        val store = Store(0, Counter())
        val calls = AtomicInteger()
        val pool = Executors.newFixedThreadPool(4)
        // Four tasks each make 5000 subscriptions, 20000 in all; invokeAll returns only once every
        // task is done, so get() does not block.
        val subscriptions = pool.invokeAll((1..4).map { Callable { (1..5000).map { store.subscribe { _, _ -> calls.incrementAndGet() } } } })
            .flatMap { it.get() }
        pool.shutdown()
        subscriptions.forEach { it.unsubscribe() }
        // With every subscription removed, this emit must reach no listener. Two subscribers
        // sharing an id would leave one behind and raise calls.
        store.emit("after")
        assertEquals(0, calls.get())
    }

    /** A subscriber coming and going on another thread while the main thread emits. */
    @Test
    fun emitWhileAnotherThreadSubscribesAndUnsubscribes() {
        val store = Store(0, Counter())
        val done = AtomicBoolean()
        // The other thread loops subscribe then unsubscribe until done is set, racing the main
        // thread's emits.
        val other = Thread { while (!done.get()) store.subscribe { _, _ -> }.unsubscribe() }
        other.start()
        // finally sets done and joins, so the other thread stops even when an emit throws.
        try { repeat(100_000) { store.emit("tick") } } finally { done.set(true); other.join() }
    }
}
