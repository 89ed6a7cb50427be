/*
 * Forwards values to one function: apply returns its result, and c only runs it.
 */
package app.ui2

/**
 * 関数を呼び出すConsumer/Mapperアダプター
 *
 */
internal class SimpleAdapter(
    private val type: Int,
    private val function: Function1<Any?, Any?>
) : cl.d_2<Any?>, cl.e_2<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return function.invoke(value)
    }

    override fun c(value: Any?) {
        function.invoke(value)
    }
}
