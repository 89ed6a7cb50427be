/*
 * Keeps a list of Focus interactions still open and, after each event, sets focusedState to
 * whether that list is non-empty.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class FocusEmitter(private val list: MutableList<Interaction>, private val focusedState: MutableState<Boolean>) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        val current = interaction
        when (current) {
            is FocusInteraction.Focus -> {
                list.add(current)
            }
            is FocusInteraction.Unfocus -> {
                // Removal matches by equality on the paired Focus, so an Unfocus with no matching
                // entry removes nothing; other interaction types only rewrite the same state.
                list.remove(current.focus)
            }
        }
        focusedState.value = list.isNotEmpty()
    }
}
