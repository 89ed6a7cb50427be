/*
 * Kind 0 calls cancel(true) on the d field of payload; any other kind throws NullPointerException.
 */
package app.tasks2

class CancelRunnable(val kind: Int, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val future = payload as d0.w1_2
                future.d.cancel(true)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
