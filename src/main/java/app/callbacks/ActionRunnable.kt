/*
 * Runs a deferred callback chosen by kind: it reports an exception to a task's listener, or it
 * dispatches a received FCM token to the application store.
 */
package app.callbacks

import app.api2.Action
import app.ui2.MainApplication
import java.io.Serializable

class ActionRunnable(
    val payload: Any,
    val extra: Serializable?,
    val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 expects a TaskRunner.Task payload with an Exception extra, and any other kind
        // expects MainApplication with a String extra. A mismatched payload throws
        // ClassCastException.
        when (kind) {
            0 -> (payload as TaskRunner.Task).listener.onError(extra as Exception)
            else ->
                (payload as MainApplication).store.dispatch(
                    Action.ReceiveFcmToken(extra as String)
                )
        }
    }
}
