package app.home

import com.solbevia.fespli.view.ButtonToggleGroup

// Checks a button only while none is checked, preferring the group's own selection
class ToggleGroupCheckTask(val toggleGroup: ButtonToggleGroup, val index: Int) : Runnable {
    /**
     * Runs only while no button is checked, so a later post never overrides a choice already made;
     * a valid selectedIndex wins over index.
     */
    override fun run() {
        if (toggleGroup.checkedButtonId == -1)
            toggleGroup.setButtonChecked(if (toggleGroup.selectedIndex == -1) index else toggleGroup.selectedIndex, true)
    }
}
