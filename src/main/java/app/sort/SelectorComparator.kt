/*
 * Compares two values selector by selector; the first nonzero result decides, and zero means every
 * selector tied.
 */
package app.sort

internal class SelectorComparator(val selectors: Array<out (Any?) -> Comparable<Any?>?>)
    : Comparator<Any?> {

    override fun compare(left: Any?, right: Any?) = selectors.fold(0) { acc, selector ->
            if (acc != 0) return@fold acc
            compareValues(selector(left), selector(right))
        }
}
