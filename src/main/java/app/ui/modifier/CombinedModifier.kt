/*
 * Links two modifier chains into one, keeping outer elements ahead of inner ones: foldIn and
 * toString walk outer then inner, foldOut walks inner first so its result builds from the end, and
 * all stops at the outer half's first failure.
 */
package app.ui.modifier

import app.ui.modifier.Modifier.EmptyModifier

class CombinedModifier(private val outer: Modifier, private val inner: Modifier)
    : Modifier {

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
            outer.all(predicate) && inner.all(predicate)

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
            inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun equals(other: Any?): Boolean =
            other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R =
            outer.foldOut(inner.foldOut(initial, operation), operation)

    /**
     * Appending the empty modifier returns this chain unchanged instead of adding a node.
     */
    override fun then(other: Modifier): Modifier =
            if (other === EmptyModifier) this else CombinedModifier(this, other)

    /**
     * Elements A then B print as [A, B].
     */
    override fun toString() = "[${foldIn("", ModifierStringAccumulator)}]"
}

internal object ModifierStringAccumulator
    : (String, Modifier.Element) -> String {
    override fun invoke(acc: String, element: Modifier.Element): String =
            if (acc.isEmpty()) element.toString() else "$acc, $element"
}
