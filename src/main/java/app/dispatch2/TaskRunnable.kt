/*
 * Runs c() on a p0.a0_2 payload for kind 0, and onSlotsRefreshed on a TimetableFragment3 for any
 * other kind.
 */
package app.dispatch2

import app.timetable.TimetableFragment3

class TaskRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val args = this.payload as p0.a0_2
                args.c()
            }
            else -> {
                val it: TimetableFragment3 = this.payload as TimetableFragment3
                it.onSlotsRefreshed()
            }
        }
    }
}
