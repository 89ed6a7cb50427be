/*
 * Predicate that is true for every element except a ComposedModifier.
 */
package app.ui.modifier

internal object NotComposedPredicate : (Modifier.Element) -> Boolean {

    override fun invoke(it: Modifier.Element) = it !is ComposedModifier
}
