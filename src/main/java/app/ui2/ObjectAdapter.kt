/*
 * Holds one target and uses it in two ways. apply and c cast it to a one-argument function and
 * call it. e casts it to d7.p_2 and calls a() on its i field. A target of the wrong kind for the
 * method called throws on the cast.
 */
package app.ui2

/**
 * 保持する対象を関数または処理として呼び出すアダプター
 *
 */
internal class ObjectAdapter(
    private val type: Int,
    private val target: Any
) : cl.d_2<Any?>, cl.e_2<Any?, Any?>, f7.b_2.a_2<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        return (target as Function1<Any?, Any?>).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(value: Any?) {
        (target as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Always returns null after the call.
     */
    override fun e(): Any? {
        (target as d7.p_2).i.a()
        return null
    }
}
