/*
 * Lazily yields the source elements whose predicate result equals sendWhen, so true keeps matches
 * and false drops them. Each iterator looks ahead one element: hasNext and next run calcNext only
 * while state is unknown, and next resets state so that the following call searches again.
 */
package sequence

internal class FilteringSequence<T>(private val sequence: Sequence<T>, private val sendWhen: Boolean, private val predicate: (T) -> Boolean) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val iterator = sequence.iterator()
            var nextItem: T? = null

            // -1 for unknown, 0 for done, 1 for continue
            var state = -1


            private fun calcNext() {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item) == sendWhen) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                // The source is exhausted, and state stays 0, so later hasNext calls return false
                // without touching the source.
                state = 0
            }

            override fun hasNext(): Boolean {
                if (state == -1)
                    calcNext()
                return state == 1
            }

            override fun next(): T {
                if (state == -1)
                    calcNext()
                if (state == 0) throw NoSuchElementException()
                val result = nextItem
                // Clearing nextItem drops the reference to the item just returned.
                nextItem = null
                state = -1
                return result as T
            }

        }
    }
}
