/*
 * Task whose single untyped state is cast per callback, as a topic String, a ResourceSync or
 * another type. An instance therefore only suits the callback that matches its state.
 */
package app.ui.tasks

import app.sync.ResourceSync
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date

internal class TopicSubscribeTask(private val state: Any?) :
    f7.b_2.a_2<Any?>, g9.s_2.a_2<Any?>,
    za.i_2<Any?, Void>,
    yk.h_2<Any> {
    override fun c(d1: Any?): za.j_2<Void> {
        val topic = state as String
        val subscriber = d1 as ge.l0_2
        FirebaseMessaging.n
        val task = subscriber.g(ge.i0_2("S", topic))
        subscriber.i()
        return task
    }

    override fun e(): Any? {
        return (state as e7.c_2).g()
    }

    override fun g(d: jl.c_2.a_2<Any>) {
        val sync = state as ResourceSync
        // Entities updated since the last retrieval time, given to Date as epoch milliseconds, are
        // passed to d before d.a is called.
        d.c(sync.getEntitiesUpdatedSince(Date(sync.getLastRetrievedAt())))
        d.a()
    }

    override fun invoke(t: Any?) {
        (t as i7.d2_2.c_2).c(state as h9.a0_2)
    }
}
