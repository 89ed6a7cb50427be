/*
 * Keeps an ActionBarButtonToggleGroup from staying empty. A check saves checkedButtonId in
 * selectedIndex and notifies each checked listener. An uncheck posts a ToggleRestoreRunnable that
 * checks a button again if none is checked when it runs.
 */
package app.home

import android.os.Handler
import com.google.android.material.button.MaterialButtonToggleGroup
import com.solbevia.fespli.view.ActionBarButtonToggleGroup

class ToggleCheckedListener(private val toggleGroup: ActionBarButtonToggleGroup,
                            private val handler: Handler): MaterialButtonToggleGroup.d_2 {
    override fun a(checkedId: Int, isChecked: Boolean) {
       if (isChecked) {
           val currentId = toggleGroup.checkedButtonId
           toggleGroup.selectedIndex = currentId
           for (listener in toggleGroup.checkedListeners) {
               listener.onButtonChecked(toggleGroup, currentId)
           }
       }
        else
            handler.post(ToggleRestoreRunnable(toggleGroup, checkedId))
    }
}
