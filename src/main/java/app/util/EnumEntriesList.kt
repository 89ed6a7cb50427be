/*
 * Exposes an enum's entries array as a read-only, serializable List. It answers contains and
 * indexOf in constant time from each constant's ordinal instead of scanning the array.
 */
package app.util

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(),
    Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun contains(element: @UnsafeVariance T): Boolean {
        if (element !is Enum<*>) return false
        val ordinal = element.ordinal
        // An ordinal counts only if it is in range and the entry at that position is the same
        // instance. With three entries, ordinal 5 gives false.
        return ordinal in (entries.size - 1).downTo(0) && entries[ordinal] === element
    }

    override fun indexOf(element: @UnsafeVariance T): Int {
        if (element !is Enum<*>) return -1
        val ordinal = element.ordinal
        return if (ordinal in (entries.size - 1).downTo(0) && entries[ordinal] === element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index of a constant are always the same.
     */
    override fun lastIndexOf(element: @UnsafeVariance T): Int = indexOf(element)
}
