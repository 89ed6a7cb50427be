/*
 * Runs one of three actions selected by kind, casting the payload to match. Kind 1 can pause and
 * then stop the owner's LifecycleRegistry depending on its counters, and any kind other than 0 or
 * 1 calls q() on a d_2.
 */
package app.dispatch2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.x0_2
import com.google.android.material.timepicker.d_2

class LifecycleRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (this.payload as p0.a0_2.a_2).b()
            1 -> {
                val owner: x0_2 = this.payload as x0_2
                val count: Int = owner.d
                val registry: LifecycleRegistry = owner.X
                // A zero d count records the pause in q before ON_PAUSE is sent.
                if (count == 0) {
                    owner.q = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs a zero c count and q already set, either by the step above or by
                // an earlier run.
                if (owner.c == 0 && owner.q) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.x = true
                }
            }
            else -> (this.payload as d_2).q()
        }
    }
}
