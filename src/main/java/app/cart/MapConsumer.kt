/*
 * Wraps one function f. c invokes it for any kind. apply casts the result to sa.b_2 when kind is 1
 * and to yk.i_2 otherwise, so a null or mismatched result throws.
 */
package app.cart

import cl.d_2
import cl.e_2
import gm.l_2

class MapConsumer(
        @JvmField val kind: Int,
        @JvmField val f: l_2<Any?, Any?>,
) : d_2, e_2 {
    override fun c(data: Any?) {
        when (kind) {
            0 -> f.invoke(data)
            3 -> f.invoke(data)
            4 -> f.invoke(data)
            else -> f.invoke(data)
        }
    }

    override fun apply(data: Any?): Any? =
            when (kind) {
                1 -> f.invoke(data) as sa.b_2
                else -> f.invoke(data) as yk.i_2
            }
}
