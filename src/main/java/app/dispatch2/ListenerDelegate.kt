package app.dispatch2

/**
 * A delegate for binding listeners.
 *
 * @param T The type of event.
 */
class ListenerDelegate<T> : h4.a_2<T> {

    /**
     * c forwards every event here; calling it before this is set throws NullPointerException.
     */
    var listener: h4.a_2<T>? = null

    override fun c(event: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).c(event)
    }
}
