/*
 * Runs one function; apply casts its result to Cart when mode is 0 and to Boolean otherwise, while
 * c drops it.
 */
package app.merch

import cl.d_2
import cl.e_2
import com.solbevia.fespli.model.Cart

class ResultCallback(
    private val mode: Int,
    private val function: Function1<Any, Any?>,
) : e_2<Any, Any?>, d_2<Any> {
    override fun apply(t: Any): Any? = when (mode) {
        0 -> function(t) as Cart
        else -> function(t) as Boolean
    }

    override fun c(t: Any) {
        function(t)
    }
}
