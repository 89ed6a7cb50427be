/*
 * Back-progress handler that finds the last enabled s_2 in z_2.c the same way and forwards the
 * progress event. It leaves z_2.d untouched and does nothing when none is enabled.
 */
package androidx.activity

class u_2(@JvmField val c: z_2) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val fresh = p0 as c_2
        val queries = c.c
        val lastIndex = queries.size
        val iterator: ListIterator<Any?> = queries.listIterator(lastIndex)
        var connection: s_2? = null
        while (iterator.hasPrevious()) {
            val current = iterator.previous() as s_2
            if (current.isEnabled()) {
                connection = current
                break
            }
        }
        connection?.handleOnBackProgressed(fresh)
        return Unit
    }
}
