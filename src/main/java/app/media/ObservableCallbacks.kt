/*
 * Wraps a function as a callback: c runs it for any kind, and apply returns its result cast to
 * i_2.
 */
package app.media

import cl.d_2
import cl.e_2
import yk.i_2

class ObservableCallbacks(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : d_2<Any?>, e_2<Any?, i_2<*>> {
    override fun apply(t: Any?): i_2<*> {
        return function.invoke(t) as i_2<*>
    }

    override fun c(t: Any?) {
        when (kind) {
            0 -> { function.invoke(t); return }
            else -> { function.invoke(t); return }
        }
    }
}
