/*
 * Pairs a timetable header with its festival date. Both fields are mutable, so equality follows
 * their current values.
 */
package app.binding

import com.solbevia.fespli.model.FestivalDate
import unnamed.TimetableHeader

data class TimetableSheet(var header: TimetableHeader, var date: FestivalDate) {

}
