/*
 * A failure callback that discards its throwable; INSTANCE is the shared one-argument instance.
 */
package app.qrscan.analyzer

import kotlin.jvm.internal.Lambda

class ScanErrorIgnorer(arity: Int) : Lambda<Unit>(arity), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
    }

    companion object {
        @JvmField
        val INSTANCE = ScanErrorIgnorer(1)
    }
}
