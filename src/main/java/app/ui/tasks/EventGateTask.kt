/*
 * Callback holder whose state and input are cast per method. One method releases d only when the
 * sync is ready or already holds the updated key, and the other returns uploader.c.Y for a
 * context.
 */
package app.ui.tasks

import app.api2.AppEvent
import app.sync.ResourceSync

internal class EventGateTask(private val state: Any?, private val input: Any?) :
    f7.b_2.a_2<Any?>,
    yk.c_2 {
    override fun b(d: hl.a_2.a_3) {
        val sync = state as ResourceSync
        val event = input as AppEvent
        if (sync.isReady() || sync.contains((event as AppEvent.ResourceUpdated).key)) {
            d.a()
        }
    }

    override fun e(): Any? {
        val uploader = state as d7.p_2
        val transportContext = input as x6.s_2
        return uploader.c.Y(transportContext)
    }
}
