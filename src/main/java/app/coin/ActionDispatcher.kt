package app.coin

import cl.d_2
import g9.s_2
import i7.b2_2
import i7.d2_2

/**
 * As a consumer, hands every value to the wrapped callback; as a listener event,
 * passes the target's `n` value on to the listener.
 */
internal class ActionDispatcher<T>(private val type: Int, private val target: Any) : d_2<T>,
        s_2.a_2<Any> {
    override fun c(t: T) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (T) -> Unit
        when (type) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            else -> callback(t)
        }
    }

    /**
     * Throws ClassCastException unless target is a b2_2 and t is a d2_2.c_2.
     */
    override fun invoke(t: Any) {
        val actionTarget = target as b2_2
        val result = t as d2_2.c_2
        result.T(actionTarget.n)
    }
}
