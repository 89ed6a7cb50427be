/*
 * Supplies a three-argument composable factory that, given a modifier, composer and key, returns a
 * fresh KeyEventModifier built around the Boolean-returning onKeyEvent callback.
 */
package app.input.keyevent

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class KeyEventModifierFactory(
    private val onKeyEvent: (KeyEventWrapper) -> Boolean
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        stableKey: Int
    ): Modifier {
        // The modifier is created inside its own replaceable group.
        composer.startReplaceableGroup(852055484)
        val keyEventModifier = KeyEventModifier(onKeyEvent)
        composer.endReplaceableGroup()
        return keyEventModifier
    }
}
