/*
 * Throws IndexOutOfBoundsException naming the stored index, whatever argument it is invoked with.
 */
package sequence

internal class ElementAtThrower(private val index: Int) : Function1<Int, Nothing> {

    override fun invoke(p1: Int): Nothing = throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")

}
