/*
 * Collects every interaction from interactionSource into a FocusEmitter that shares a fresh list
 * with focusedState, keeping it true while any Focus lacks its Unfocus, returning only when the
 * flow ends.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

internal suspend fun FocusCollectJob(interactionSource: InteractionSource, focusedState: MutableState<Boolean>) {
    // フォーカス中の Interaction を保持する
    val list = mutableListOf<Interaction>()

    // 最後のフォーカスが外れるまでフォーカス状態を保持するためにリストを使用する
    val flow = interactionSource.interactions
    val emitter = FocusEmitter(list, focusedState)
    flow.collect(emitter)
}
