/*
 * Standalone sequence operations built on this package's classes: filter and mapNotNull wrap the
 * source lazily, while count, firstOrNull and toList consume a fresh iterator.
 */
package sequence

import java.util.ArrayList

internal open class ViewBinders:SequenceBase() {
    fun <T> count(sequence: Sequence<T>): Int {
        var count = 0
        for (element in sequence) {
            // Counting past Int.MAX_VALUE wraps to a negative value, which is caught here.
            if (++count < 0) throw ArithmeticException("Count overflow has happened.")
        }
        return count
    }

    fun <T> filter(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> {
        return FilteringSequence(sequence,true,predicate)
    }


    fun <T> firstOrNull(sequence: Sequence<T>): T? {
        val iterator = sequence.iterator()
        if (!iterator.hasNext()) return null
        return iterator.next()
    }


    /**
     * Each element is transformed first, then null results are dropped, because sendWhen false
     * with IsNullPredicate removes the matches.
     */
    fun <T, R : Any> mapNotNull(sequence: Sequence<T>, transform: (T) -> R?): Sequence<R?> =
            FilteringSequence(TransformingSequence(sequence, transform), false, IsNullPredicate)


    fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
        // A sequence that is not Constrainable is wrapped in TakeSequence, so it yields at most 20
        // elements.
        return if (sequence is Constrainable<*>) (sequence as Constrainable<T>).constrain() else TakeSequence(sequence)
    }

    fun <T> toList(sequence: Sequence<T>): List<T>{
        val iterator = sequence.iterator()
        // Empty and single-element sequences return emptyList or listOf and skip the ArrayList.
        if (!iterator.hasNext()) return emptyList()
        val element = iterator.next()
        if (!iterator.hasNext()) return listOf(element)
        val list = ArrayList<T>()
        list.add(element)
        do {
            list.add(iterator.next())
        } while (iterator.hasNext())
        return list
    }
}
