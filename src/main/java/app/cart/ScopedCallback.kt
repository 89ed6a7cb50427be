/*
 * Wraps one target for three callback interfaces. Apply casts the target function's result by
 * kind, accept calls the target as a function, and onComplete treats the target as AppState.
 */
package app.cart

import cl.Consumer
import cl.Mapper
import com.solbevia.fespli.model.CustomerAddress
import app.sync.NotificationTopics
import hl.Completion
import app.api2.AppState
import yk.MappedItem

// kind picks which wrapped callback this adapter stands for
class ScopedCallback(private val kind: Int, private val target: Any) : Mapper<Any, Any>,
    Consumer<Any>, yk.Consumer {

    override fun apply(t: Any): Any {
        // Kind 0 expects a CustomerAddress, and every other kind a MappedItem; any other result
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val f = target as (Any) -> Any
                return f(t) as CustomerAddress
            }
            2 -> {
                val f = target as (Any) -> Any
                return f(t) as MappedItem
            }
            else -> {
                val f = target as (Any) -> Any
                return f(t) as MappedItem
            }
        }
    }

    override fun accept(t: Any) {
        val f = target as (Any) -> Unit
        f(t)
    }

    override fun onComplete(t: Completion) {
        val f = target as AppState
        val isEnabled = f.isMyTimetableReminderEnabled
        val ctx = f.context
        NotificationTopics.instance.setTimetableReminders(ctx, isEnabled)
        // Completion is signalled only after the reminder topics are updated, so a throw from
        // setTimetableReminders skips it.
        t.complete()
    }
}
