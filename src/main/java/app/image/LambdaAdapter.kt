/*
 * Adapts one function to the mapper and consumer interfaces; type 0 makes apply cast the result to
 * Boolean, any other type to List.
 */
package app.image

import app.functions.Consumer
import app.functions.Mapper

class LambdaAdapter(@JvmField val type: Int, @JvmField val function: (Any?) -> Any?) : Mapper, Consumer {
    override fun apply(t: Any?): Any? {
        return when (type) {
            0 -> function(t) as Boolean
            else -> function(t) as List<*>
        }
    }

    override fun accept(t: Any?) {
        when (type) {
            3 -> function(t)
            4 -> function(t)
            else -> function(t)
        }
    }
}
