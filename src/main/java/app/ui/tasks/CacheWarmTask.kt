/*
 * One task object serves three callback interfaces, and each method casts the untyped state to the
 * type it expects. A given instance therefore only works for the callback that matches its state.
 */
package app.ui.tasks

import app.sync.ResourceSync
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

internal class CacheWarmTask(private val state: Any?) :
    f7.b_2.a_2<Any?>,
    za.b_2<Any?, Any?>,
    yk.h_2<Any> {
    override fun e(): Any? {
        val initializer = state as d7.s_2
        for (transportContext in initializer.b.O()) {
            initializer.c.a(transportContext, 1)
        }
        return null
    }

    override fun f(x1: za.j_2<Any?>): Any? {
        val latch = state as CountDownLatch
        val executor: ExecutorService = id.d1_2.a
        // Counts the latch down once per call.
        latch.countDown()
        return null
    }

    override fun g(d: jl.c_2.a_2<Any>) {
        val sync = state as ResourceSync
        d.c(sync.getEntities())
        d.a()
    }
}
