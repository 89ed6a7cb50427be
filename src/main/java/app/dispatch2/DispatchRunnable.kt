/*
 * Runs c() on a d0.w1_2 payload for kind 0, while every other kind throws NullPointerException.
 */
package app.dispatch2

class DispatchRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (this.payload as d0.w1_2).c()
            else -> throw NullPointerException()
        }
    }
}
