/*
 * Wraps one function f for three interfaces. c and b just invoke it and drop the result. apply
 * casts the result by kind: 0 gives Cart, any other kind gives yk.i_2, and a null or mismatched
 * value throws.
 */
package app.cart

import cl.d_2
import cl.e_2
import com.solbevia.fespli.model.Cart
import gm.l_2
import za.g_2

class CartMapper(
        @JvmField val kind: Int,
        @JvmField val f: l_2<Any?, Any?>,
) : e_2, g_2, d_2 {
    override fun c(data: Any?) {
        when (kind) {
            2 -> f.invoke(data)
            3 -> f.invoke(data)
            else -> f.invoke(data)
        }
    }

    override fun b(data: Any?) {
        f.invoke(data)
    }

    override fun apply(data: Any?): Any? =
            when (kind) {
                0 -> f.invoke(data) as Cart
                4 -> f.invoke(data) as yk.i_2
                else -> f.invoke(data) as yk.i_2
            }
}
