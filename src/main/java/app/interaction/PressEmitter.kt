/*
 * Tracks open Press interactions in a list and sets pressedState to whether any remain after each
 * event, so overlapping presses keep the state true until the last ends.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class PressEmitter(private val list: MutableList<Interaction>, private val pressedState: MutableState<Boolean>) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        val current = interaction
        if (current is PressInteraction.Press) {
            list.add(current)
        } else if (current is PressInteraction.Release) {
            list.remove(current.press)
        } else if (current is PressInteraction.Cancel) {
            // Cancel clears its press just like Release, so an aborted gesture still drops the
            // pressed state once no other press is open.
            list.remove(current.press)
        }
        pressedState.value = list.isNotEmpty()
    }
}
