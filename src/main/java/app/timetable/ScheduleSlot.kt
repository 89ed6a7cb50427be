/*
 * Pairs an item with its grid cell; end is exclusive, as addToLane's overlap test treats it.
 */
package app.timetable

import timetable.CellKey

internal data class ScheduleSlot(val cell: CellKey, val item: ScheduleItem) {
  val start = cell.start
  val length = cell.length
  val end = start + length
  val lane = cell.x

  override fun toString(): String = "Slot(cell=$cell, item=$item)"
}
