/*
 * Timetable events: a liked change at a TimetableIndex, or CoachOnTimetable.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.TimetableIndex

sealed class TimetableEvent {
    data class LikedChanged(val index: TimetableIndex) : TimetableEvent()
    object CoachOnTimetable : TimetableEvent()
}
