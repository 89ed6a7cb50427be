/*
 * Adds composed elements to a chain and, during composition, swaps each for the modifier its
 * factory returns, expanding nested composed elements recursively.
 */
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.InspectorInfo

fun Modifier.composed(
    inspectorInfo: InspectorInfo.() -> Unit,
    factory: Modifier.(Composer, Int) -> Modifier
): Modifier = then(ComposedModifier(inspectorInfo, factory))

fun Composer.materialize(modifier: Modifier): Modifier {
    // A chain with no composed element is returned as is, without opening a group.
    if (modifier.all(NotComposedPredicate)) return modifier
    // Composed elements are expanded recursively inside one replaceable group
    startReplaceableGroup(1219399079)
    return modifier.foldIn(Modifier as Modifier) { acc, element ->
        acc.then(
                if (element is ComposedModifier)
                    materialize(element.factory(Modifier, this, 0))
                else element)
    }.also { endReplaceableGroup() }
}
