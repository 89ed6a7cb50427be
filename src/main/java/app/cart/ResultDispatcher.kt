/*
 * Adapts a function taking a nullable value to the Consumer interface; every kind passes the value
 * straight to action.
 */
package app.cart

class ResultDispatcher(private val kind: Int, private val action: (Any?) -> Unit) : cl.Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            3 -> {
                action(t)
            }
            else -> {
                action(t)
            }
        }
    }
}
