/*
 * Continuation base that holds a coroutine context and caches one interceptor-wrapped view of
 * itself until releaseIntercepted() hands it back.
 */
package am

abstract class c_2(completion: yl.d_2<Any?>?, private val _context: yl.f_2?) : a_2(completion) {

    constructor(completion: yl.d_2<Any?>?) : this(completion, completion?.context)

    /**
     * Throws when the context is null, for example when the secondary constructor gets a null
     * completion.
     */
    override val context: yl.f_2 get() = _context!!

    @Transient
    private var intercepted: yl.d_2<Any?>? = null

    // Wraps this continuation with the context's interceptor once and caches the result
    fun intercepted(): yl.d_2<Any?> = intercepted
            ?: (context.b0(yl.e_2.a_2.c)?.F0(this)
                    ?: this).also { intercepted = it }

    override fun releaseIntercepted(): Unit {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this)
            context.b0(yl.e_2.a_2.c)!!.k(intercepted)

        this.intercepted = b_2.c
    }
}
