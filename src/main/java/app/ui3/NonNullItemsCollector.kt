/*
 * Copies an array's non-null elements, in order, into a list returned through
 * ListUtils.unmodifiable; input that is not an array throws ClassCastException.
 */
package app.ui3

internal object NonNullItemsCollector : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val list: MutableList<Any> = ArrayList<Any>()
        for (item in o as Array<Any?>) {
            if (item != null) {
                list.add(item)
            }
        }
        return unnamed.ListUtils.unmodifiable(list)
    }
}
