/*
 * Callback pair a timetable cell uses to report single and double taps.
 */
package com.solbevia.fespli.view.timetable

interface TimetableItemCellEventListener {
    fun onSingleTap(view: TimetableItemCellView)
    fun onDoubleTap(view: TimetableItemCellView)
}
