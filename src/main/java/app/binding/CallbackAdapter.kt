package app.binding

import android.graphics.drawable.BitmapDrawable

/**
 * Adapts a Kotlin function to the mapping and consuming callback interfaces;
 * [kind] selects the result type expected from the mapping.
 */
class CallbackAdapter(
        private val kind: Int,
        private val function: (Any?) -> Any?) : cl.e_2<Any?, Any?>, cl.d_2<Any?> {

    override fun c(t: Any?) {
        function(t)
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            // kind 0 expects a List and any other kind a BitmapDrawable; a different result type
            // throws ClassCastException.
            0 -> function(t) as List<*>
            else -> function(t) as BitmapDrawable
        }
    }
}
