/*
 * Serves as a one-method callback that passes its argument on to the wrapped function, and as a
 * future resolver that schedules a check on the wrapped object's executor.
 */
package app.map

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.RejectedExecutionException

class ResultForwarder(private val tag: Int, private val target: Any) : cl.d_2, CallbackToFutureAdapter.Resolver<Any?> {
    override fun c(p0: Any?) {
        when (tag) {
            0 -> (target as (Any?) -> Unit).invoke(p0)
            1 -> (target as (Any?) -> Unit).invoke(p0)
            2 -> (target as (Any?) -> Unit).invoke(p0)
            else -> (target as (Any?) -> Unit).invoke(p0)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val cameraControl = target as w.f0_2
        try {
            // If the executor refuses the task, the future fails at once instead of staying
            // pending.
            cameraControl.q.execute(w.u_2(cameraControl, 0, completer))
        } catch (e: RejectedExecutionException) {
            completer.setException(
                RuntimeException(
                    "Unable to check if MeteringRepeating is attached. Camera executor " +
                            "shut down."
                )
            )
        }
        // The returned string only labels the future for debugging; it is not the future's result.
        return "isMeteringRepeatingAttached"
    }
}
