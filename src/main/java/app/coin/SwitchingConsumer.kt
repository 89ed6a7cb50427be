package app.coin

import cl.d_2

/**
 * A consumer that hands every value to [callback]; the type tag only tells its call sites apart.
 */
internal class SwitchingConsumer<T>(private val type: Int, private val callback: (T) -> Unit) : d_2<T> {
    override fun c(t: T) {
        // Every branch calls callback the same way, so the type value never changes behaviour.
        when (type) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            3 -> callback(t)
            4 -> callback(t)
            else -> callback(t)
        }
    }
}
