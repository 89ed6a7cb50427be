/*
 * Wraps one function f. c invokes it for any kind. apply returns its result cast to yk.i_2,
 * throwing on null or another type.
 */
package app.cart

import cl.d_2
import cl.e_2
import gm.l_2

class MapConsumerAdapter(
        @JvmField val kind: Int,
        @JvmField val f: l_2<Any?, Any?>,
) : d_2, e_2 {
    override fun c(data: Any?) {
        when (kind) {
            0 -> f.invoke(data)
            1 -> f.invoke(data)
            else -> f.invoke(data)
        }
    }

    override fun apply(data: Any?): Any? =
            f.invoke(data) as yk.i_2
}
