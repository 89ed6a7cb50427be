/*
 * Wraps a function so that calling c runs it on the value and returns nothing.
 */
package app.ui2

/**
 * 関数を呼び出すConsumerアダプター
 *
 */
internal class ConsumerAdapter(
    private val type: Int,
    private val function: Function1<Any?, Unit>
) : cl.d_2<Any?> {
    override fun c(value: Any?) {
        function.invoke(value)
    }
}
