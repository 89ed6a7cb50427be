/*
 * Lazily yields the seed and then repeated getNextValue results, ending at the first null. State
 * -2 makes the first calcNext call seedFunction, and each later step feeds the previous item back
 * in.
 */
package sequence

internal class GeneratorSequence<T : Any>(private val seedFunction: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null

        // -2 for initial unknown, -1 for unknown, 0 for done, 1 for continue
        var state = -2


        private fun calcNext() {
            // The !! cannot fail because state becomes -1 only after next returned a non-null
            // item.
            nextItem = if (state == -2) seedFunction() else getNextValue(nextItem!!)
            state = if (nextItem == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) calcNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem as T
            // Setting -1 makes the following hasNext or next compute exactly one more item.
            state = -1
            return result
        }
    }
}
