/*
 * Queues callbacks in d, guarded by lock b. a() sets c, runs every queued callback in order under
 * the lock, then empties the list.
 */
package androidx.activity

import java.util.ArrayList

class q_2(executor: k_2.i_2, f: f_2) {
    @JvmField
    var a: (() -> Unit)? = null

    @JvmField
    var c = false

    @JvmField
    val b = Any()

    @JvmField
    val d = ArrayList<() -> Any?>()

    fun a() {
        synchronized(b) {
            c = true
            for (callback in d) {
                callback.invoke()
            }
            d.clear()
        }
    }
}
