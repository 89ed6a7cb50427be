/*
 * Collects every interaction from interactionSource into a PressEmitter with a fresh list, so
 * pressedState stays true while at least one Press has neither released nor cancelled.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

internal suspend fun PressCollectJob(interactionSource: InteractionSource, pressedState: MutableState<Boolean>) {
    // 押下中の Interaction を保持する
    val list = mutableListOf<Interaction>()

    // 複数のプレスがあるときは最後のプレスがリリースされるまで押下状態を保持するためにプレスリストを使用する
    val flow = interactionSource.interactions
    val emitter = PressEmitter(list, pressedState)
    flow.collect(emitter)
}
