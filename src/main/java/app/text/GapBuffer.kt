package app.text

import kotlin.math.max
import kotlin.math.min

/**
 * An editable string that keeps the edited part of its text in a gap buffer.
 */
internal class GapBuffer {
    /**
     * The text; while [gap] is set, its range from [gapStart] to [gapEnd] is replaced by [gap].
     */
    lateinit var original: String

    /**
     * The gap buffer holding the edited part of the text. Null if the whole text is in
     * [original].
     */
    var gap: GapStorage? = null

    /**
     * The start of the range of [original] that [gap] replaces.
     */
    var gapStart: Int = 0

    /**
     * The end of the range of [original] that [gap] replaces.
     */
    var gapEnd: Int = 0

    /**
     * The length of the text.
     */
    val length: Int
        get() {
            val storage = gap ?: return original.length
            // Buffered characters (capacity minus gapLength) plus the characters of original
            // outside the replaced range.
            return storage.capacity - storage.gapLength + (original.length - (gapEnd - gapStart))
        }

    /**
     * Replaces the string between [start] and [end] with [text].
     */
    fun replace(text: String, start: Int, end: Int) {
        val storage = gap
        if (storage == null) {
            // Copy up to 64 characters around the range into a new buffer, with the text in between.
            val newCapacity = max(255, text.length + 128)
            val newData = CharArray(newCapacity)
            val prefixLength = min(start, 64)
            val suffixLength = min(original.length - end, 64)
            val newGapStart = start - prefixLength
            original.toCharArray(newData, 0, newGapStart, start)
            val newGapEnd = newCapacity - suffixLength
            original.toCharArray(newData, newGapEnd, end, suffixLength + end)
            text.toCharArray(newData, prefixLength, 0, text.length)
            val newStorage = GapStorage()
            newStorage.capacity = newCapacity
            newStorage.chars = newData
            newStorage.gapStart = prefixLength + text.length
            newStorage.gapEnd = newGapEnd
            gap = newStorage
            gapStart = newGapStart
            gapEnd = suffixLength + end
            return
        }
        val oldGapStart = gapStart
        val newStart = start - oldGapStart
        val newEnd = end - oldGapStart
        // start and end are converted to buffer-relative positions. Only a range that lies fully
        // within the buffered text is edited in place.
        if (newStart >= 0 && newEnd <= storage.capacity - storage.gapLength) {
            // Grow the array if extra capacity is needed.
            val growBy = text.length - (newEnd - newStart)
            if (growBy > storage.gapLength) {
                val minimumGrowth = growBy - storage.gapLength
                var newCapacity2 = storage.capacity
                // Doubles until the added room covers the shortfall. Example: capacity 255,
                // gapLength 10, growBy 300 gives minimumGrowth 290; 510 adds 255, which is not
                // enough, and 1020 adds 765.
                do {
                    newCapacity2 *= 2
                } while (newCapacity2 - storage.capacity < minimumGrowth)
                val newData2 = CharArray(newCapacity2)
                storage.chars.copyInto(newData2, 0, 0, storage.gapStart)
                val length2 = storage.capacity - storage.gapEnd
                val rightDataStart = newCapacity2 - length2
                // Characters right of the gap move to the end of the new array, so the gap widens
                // while gapStart stays the same.
                storage.chars.copyInto(newData2, rightDataStart, storage.gapEnd, storage.gapEnd + length2)
                // Don't bother changing gapStart, it won't change.
                storage.chars = newData2
                storage.capacity = newCapacity2
                storage.gapEnd = rightDataStart
            }
            // Move the gap to the text start and keep it flush.
            if (newStart < storage.gapStart && newEnd <= storage.gapStart) {
                // The range lies wholly before the gap: characters between the range end and the
                // gap move right, and the range itself joins the gap.
                val moveBy = storage.gapStart - newEnd
                storage.chars.copyInto(storage.chars, storage.gapEnd - moveBy, newEnd, storage.gapStart)
                storage.gapStart = newStart
                storage.gapEnd -= moveBy
            } else if (newStart < storage.gapStart && newEnd >= storage.gapStart) {
                // The range straddles the gap start: the gap grows to cover it. Positions at or
                // after the gap sit gapLength further on in the array.
                storage.gapEnd = newEnd + storage.gapLength
                storage.gapStart = newStart
            } else {
                // The range lies at or after the gap: characters between the gap and the range
                // start move left, and the gap ends where the range ends.
                val startInBuffer = newStart + storage.gapLength
                val endInBuffer = newEnd + storage.gapLength
                val oldGapEnd = storage.gapEnd
                storage.chars.copyInto(storage.chars, storage.gapStart, oldGapEnd, startInBuffer)
                storage.gapStart += startInBuffer - oldGapEnd
                storage.gapEnd = endInBuffer
            }
            // The text fills the gap from its start, so the gap shrinks by text.length.
            text.toCharArray(storage.chars, storage.gapStart, 0, text.length)
            storage.gapStart += text.length
            return
        }
        // The range is outside the buffered part: flatten to a string and start over.
        original = toString()
        gap = null

        // The recursive call always takes the null-gap branch, which overwrites these values.
        gapStart = -1
        gapEnd = -1

        replace(text, start, end)
    }

    /**
     * Returns the whole text.
     */
    override fun toString(): String {
        val gap = gap
        if (gap == null) {
            return original
        }
        val sb = StringBuilder()
            .append(original, 0, gapStart)
            .append(gap.chars, 0, gap.gapStart)
        return sb.append(gap.chars, gap.gapEnd, gap.capacity - gap.gapEnd)
            .append(original, gapEnd, original.length)
            .toString()
    }
}
