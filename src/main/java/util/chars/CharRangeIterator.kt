/*
 * Steps through Char codes from start to endInclusive by step, going downward when step is
 * negative.
 */
package util.chars

import api.AdmissionItem
import java.util.NoSuchElementException

class CharRangeIterator(start: Char, endInclusive: Char, private val step: Int) :
	AdmissionItem() {
	private val last = endInclusive.code
	private var hasNextValue = if (step > 0) start <= endInclusive else start >= endInclusive
	private var nextValue = if (hasNextValue) start.code else last

	override fun hasNext(): Boolean = hasNextValue

	override fun nextChar(): Char {
		val value = nextValue
		// Reaching last ends the iteration, so 'a' to 'c' with step 2 yields 'a' then 'c'. An
		// empty range starts at last and throws on its first call.
		if (value == last) {
			if (!hasNextValue) throw NoSuchElementException()
			hasNextValue = false
		} else {
			nextValue += step
		}
		return value.toChar()
	}
}
