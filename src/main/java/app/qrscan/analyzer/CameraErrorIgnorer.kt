/*
 * A failure callback that does nothing with the throwable; INSTANCE is a shared one-argument
 * instance.
 */
package app.qrscan.analyzer

import kotlin.jvm.internal.Lambda

class CameraErrorIgnorer(arity: Int) : Lambda<Unit>(arity), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
    }

    companion object {
        @JvmField
        val INSTANCE = CameraErrorIgnorer(1)
    }
}
