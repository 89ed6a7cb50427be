/*
 * Runnable whose action is chosen by c. With 0 it runs the pending executor held in d once; any
 * other value treats d as a ResourceSync and reports a failed sync.
 */
package androidx.activity

import app.sync.ResourceSync

class l_2(@JvmField val c: Int, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val reporter = d as k_2.j_2
                val reportFullyDrawnExecutor = reporter.d
                if (reportFullyDrawnExecutor != null) {
                    reportFullyDrawnExecutor.run()
                    // Clearing the executor makes later runs do nothing.
                    reporter.d = null
                    return
                }
                return
            }
            else -> {
                val resourceSync = d as ResourceSync
                resourceSync.onSyncFailed()
                return
            }
        }
    }
}
