/*
 * When a button is checked, stores the group's checkedButtonId as lastCheckedId and passes that
 * id, not the callback's checkedId, to each of the group's checked listeners. When a button is
 * unchecked, posts a ToggleGroupCheckTask for that id to the handler.
 */
package app.home

import android.os.Handler
import com.google.android.material.button.MaterialButtonToggleGroup
import com.solbevia.fespli.view.ButtonToggleGroup

class ButtonToggleGroupListener(private val toggleGroup: ButtonToggleGroup,
                                private val handler: Handler): MaterialButtonToggleGroup.d_2 {
    override fun a(checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            val currentId = toggleGroup.checkedButtonId
            toggleGroup.lastCheckedId = currentId
            for (listener in toggleGroup.checkedListeners) {
                listener.onButtonChecked(toggleGroup, currentId)
            }
        }
        else
            handler.post(ToggleGroupCheckTask(toggleGroup, checkedId))
    }
}
