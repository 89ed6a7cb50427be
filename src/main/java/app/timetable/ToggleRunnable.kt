/*
 * Checks the toggle-group button at the stored index when run.
 */
package app.timetable

import com.solbevia.fespli.view.ActionBarButtonToggleGroup

internal class ToggleRunnable(val toggleGroup: ActionBarButtonToggleGroup, val index: Int) : Runnable {
  override fun run() {
    toggleGroup.check(index)
  }
}
