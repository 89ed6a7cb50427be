/*
 * Runs after a button was unchecked. If none is checked, it checks the id saved in selectedIndex,
 * or else the id that was just unchecked.
 */
package app.home

import com.solbevia.fespli.view.ActionBarButtonToggleGroup

class ToggleRestoreRunnable(private val toggleGroup: ActionBarButtonToggleGroup,
                            private val defaultCheckedId: Int): Runnable {
    override fun run() {
        // -1 means no button is checked
        if (toggleGroup.checkedButtonId == -1) {
            if (toggleGroup.selectedIndex != -1) {
                toggleGroup.selectButton(toggleGroup.selectedIndex, true)
            } else {
                toggleGroup.selectButton(defaultCheckedId, true)
            }
        }
    }
}
