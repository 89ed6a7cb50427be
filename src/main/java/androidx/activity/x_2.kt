/*
 * Zero-argument function that calls b on the z_2 it holds.
 */
package androidx.activity

class x_2(@JvmField val c: z_2) : kotlin.jvm.internal.Lambda<Any?>(
    0),
    Function0<Any?> {
    override fun invoke(): Any? {
        c.b()
        return Unit
    }
}
