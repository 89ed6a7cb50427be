/*
 * Back-cancel handler that clears z_2.d first. It then tells the last enabled s_2 in z_2.c, found
 * by scanning from the end, that the back gesture was cancelled.
 */
package androidx.activity

class w_2(@JvmField val c: z_2) : kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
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
        owner.d = null
        connection?.handleOnBackCancelled()
        return Unit
    }
}
