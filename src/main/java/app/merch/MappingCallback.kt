/*
 * Wraps one function; apply returns its result, while c calls it and drops the result.
 */
package app.merch

import cl.d_2
import cl.e_2

class MappingCallback(private val mode: Int, private val function: Function1<Any, Any?>) : e_2<Any, Any?>, d_2<Any> {
    override fun apply(t: Any): Any? = function(t)

    override fun c(t: Any) {
        function(t)
    }
}
