/*
 * Runnable that picks an action by c and casts d to the type that action needs. 1 handles a
 * pending item's payload, 2 calls e on a camera object, 3 counts down a task, and any other code
 * rebuilds a notice board fragment's items.
 */
package androidx.activity

import noticeboard.NoticeBoardFragment

import support.PayloadHandler
import support.PendingWork

import tasks.CountdownTask

class p_2(@JvmField val c: Int, @JvmField val d: Any?) : Runnable {
    override fun run() {
        when (c) {
            1 -> {
                val dumpable = d as PendingWork.Item
                PayloadHandler.handle(dumpable.payload)
                return
            }
            2 -> {
                d as androidx.camera.core.f_2

                d.e()
                return
            }
            3 -> {
                val channel = d as CountdownTask
                val info = channel.lock
                // Decrements under the task's lock and skips the work once the task is finished.
                // Remaining 1 goes to 0 and completes; remaining 0 goes to -1 and fails with
                // IllegalStateException.
                synchronized(info) {
                    if (!channel.finished) {
                        channel.remaining -= 1L
                        val remaining = channel.remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                channel.fail(IllegalStateException())
                            } else {
                                channel.complete()
                            }
                        }
                    }
                }
                return
            }
            else -> {
            }

        }
        d as NoticeBoardFragment
        d.rebuildItems()
    }
}
