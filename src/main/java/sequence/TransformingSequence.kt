package sequence

/**
 * A sequence that returns the values from the underlying [sequence] transformed by the given function [transformer].
 */
internal class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    /**
     * The transformer runs lazily, once per next() call; hasNext() never invokes it.
     */
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            val iterator = sequence.iterator()
            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }

            override fun next(): R {
                return transformer(iterator.next())
            }
        }
    }

}
