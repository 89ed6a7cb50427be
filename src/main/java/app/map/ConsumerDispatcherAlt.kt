package app.map

import cl.Consumer

// Shared by several screens; every kind forwards the value to its callback.
class ConsumerDispatcherAlt(
    val kind: Int,
    val callback: (Any?) -> Unit,
) : Consumer<Any> {
    override fun accept(value: Any) {
        // Every kind takes the same path, so kind never changes behavior.
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }
}
