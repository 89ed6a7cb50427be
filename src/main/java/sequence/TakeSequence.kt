/*
 * Limits the source to its first 20 elements, since count is fixed at 20. The iterator decrements
 * left on each next and stops once 20 are taken or the source ends.
 */
package sequence

internal class TakeSequence<T>(private val sequence: Sequence<T>) : Sequence<T>, Constrainable<T> {
    private val count: Int = 20





    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var left = count
            val iterator = sequence.iterator()

            override fun hasNext(): Boolean {
                return left > 0 && iterator.hasNext()
            }

            override fun next(): T {
                if (left == 0) throw NoSuchElementException()
                left--
                return iterator.next()
            }
        }
    }

    override fun constrain(): Sequence<T> {
        // Because count is always 20, this returns this.
        return if (20 >= count) this else TakeSequence(sequence)
    }
}
