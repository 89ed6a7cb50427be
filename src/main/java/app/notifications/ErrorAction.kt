/*
 * Callback adapter that serves two interfaces. Its c method forwards the value to target, and its
 * invoke method casts the value to j7.b and calls X on it.
 */
package app.notifications

// Every variant hands the received value on to the wrapped function
class ErrorAction(@JvmField val variant: Int, @JvmField val target: Any?) : cl.d<Any?>, g9.s.a<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun c(obj: Any?) {
        val variant = this.variant
        val target = this.target
        when (variant) {
            0 -> (target as (Any?) -> Unit)(obj)
            1 -> (target as (Any?) -> Unit)(obj)
            2 -> (target as (Any?) -> Unit)(obj)
            3 -> (target as (Any?) -> Unit)(obj)
            else -> (target as (Any?) -> Unit)(obj)
        }
    }

    /**
     * This method ignores both variant and target.
     */
    override fun invoke(obj: Any?) {
        (obj as j7.b).X()
    }
}
