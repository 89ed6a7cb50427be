/*
 * Wraps one function f. c invokes it and ignores the result whatever kind is. apply returns the
 * result cast to Boolean, throwing when it is null or another type.
 */
package app.cart

import cl.d_2
import cl.e_2
import gm.l_2

class FilterConsumer(
    @JvmField val kind: Int,
    @JvmField val f: l_2<Any?, Any?>,
) : d_2, e_2 {
    override fun c(data: Any?) {
        when (kind) {
            0 -> f.invoke(data)
            1 -> f.invoke(data)
            2 -> f.invoke(data)
            3 -> f.invoke(data)
            4 -> f.invoke(data)
            5 -> f.invoke(data)
            else -> f.invoke(data)
        }
    }

    override fun apply(data: Any?): Any? =
            f.invoke(data) as Boolean
}
