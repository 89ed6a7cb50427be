/*
 * Back-start handler for z_2. It scans z_2.c from the end to find the most recently added enabled
 * s_2, records it in z_2.d and forwards the start event to it. With none enabled, d becomes null
 * and nothing is notified.
 */
package androidx.activity

class t_2(@JvmField val c: z_2) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val fresh = p0 as c_2
        val owner = c
        val queries = owner.c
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
        owner.d = connection
        connection?.handleOnBackStarted(fresh)
        return Unit
    }
}
