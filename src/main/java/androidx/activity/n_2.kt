/*
 * Runnable whose action is chosen by c; with c equal to 0 it passes d, as an o_2, to o_2.a.
 */
package androidx.activity

import images.ImageLoader

class n_2(@JvmField val c: Int, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                o_2.a(d as o_2)
                return
            }
            else -> {
            }
        }
        d as ImageLoader

        throw NullPointerException()
    }
}
