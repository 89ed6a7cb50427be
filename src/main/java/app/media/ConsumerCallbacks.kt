/*
 * Wraps an untyped target as a callback: c invokes it and ignores the result, and apply returns
 * the result cast to i_2.
 */
package app.media

import cl.d_2
import cl.e_2
import w.h2_2
import yk.i_2

class ConsumerCallbacks(private val kind: Int, private val target: Any?) : d_2<Any?>, e_2<Any?, i_2<*>>, h2_2.c_2 {
    override fun apply(t: Any?): i_2<*> {
        // A target that is not a one-argument function throws ClassCastException at this cast, in
        // apply and in every branch of c.
        val function = target as (Any?) -> Any?
        return function.invoke(t) as i_2<*>
    }

    override fun c(t: Any?) {
        when (kind) {
            0 -> { val f = target as (Any?) -> Any?; f.invoke(t); return }
            1 -> { val f = target as (Any?) -> Any?; f.invoke(t); return }
            3 -> { val f = target as (Any?) -> Any?; f.invoke(t); return }
            else -> { val f = target as (Any?) -> Any?; f.invoke(t); return }
        }
    }
}
