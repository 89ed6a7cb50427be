/*
 * Passes each consumed value to the wrapped function and discards its result, since every kind
 * branch does the same thing.
 */
package app.image

class RxConsumerAdapter(val kind: Int, val target: (Any?) -> Any?) : cl.d_2<Any?> {
    override fun c(p: Any?) {
        when (kind) {
            0 -> target(p)
            1 -> target(p)
            2 -> target(p)
            else -> target(p)
        }
    }
}
