package app.map

import callbacks.ValueReceiver

/**
 * Forwards received values to [function]; every [kind] behaves the same.
 */
class DispatchCallback(val kind: Int, val function: Function1<Any?, Unit>) : ValueReceiver<Any?> {

    /**
     * Ignores kind; values reach function unchanged, including null.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
