/*
 * Function that accepts an argument array and does nothing; INSTANCE is a shared reusable copy.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class NoOpArrayFunction(arity: Int) : Lambda<Unit>(arity), (Array<Any?>) -> Unit {
    override fun invoke(it: Array<Any?>) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpArrayFunction(1)
    }
}
