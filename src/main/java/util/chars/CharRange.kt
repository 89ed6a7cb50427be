/*
 * Closed Char interval whose equality counts every empty range (first > last) as equal to every
 * other empty one.
 */
package util.chars

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive),
	ClosedInterval<Char> {

	public override fun equals(other: Any?): Boolean {
		return other is CharRange && (first > last && other.first > other.last ||
				first == other.first && last == other.last)
	}

	public override fun hashCode(): Int {
		// Every empty range hashes to -1 to stay consistent with equals; 'a'..'c' gives 31 * 97 +
		// 99 = 3106.
		return if (first > last) -1 else 31 * first.code + last.code
	}

	public override fun toString(): String = "$first..$last"

	companion object {
		/** An empty range of values of type Char. */
		public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
	}
}
