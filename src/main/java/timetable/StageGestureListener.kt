/*
 * Turns gestures into cell actions: a confirmed single tap performs the cell's click, a double tap
 * notifies every listener.
 */
package timetable

import android.view.GestureDetector
import android.view.MotionEvent

class StageGestureListener(val target: TimetableCellView) : GestureDetector.SimpleOnGestureListener() {
  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    target.performClick()
    return true
  }

  override fun onDoubleTap(e: MotionEvent): Boolean {
    target.listeners.forEach { it.onCellDoubleTap(target) }
    return true
  }
}
