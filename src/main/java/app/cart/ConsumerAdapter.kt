/*
 * Passes each value given to c on to f; kinds 0 to 5 and else all make the same call.
 */
package app.cart

import cl.d_2
import gm.l_2

class ConsumerAdapter(
    @JvmField val kind: Int,
    @JvmField val f: l_2<Any?, Any?>,
) : d_2 {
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
}
